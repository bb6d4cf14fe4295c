/*
 * Carries the text of an update query as a single criteria string for a handler to run; unlike
 * QueryListCommand it has no sql flag or limit, and it is not Serializable.
 */
package com.garvilia.officerdaily.dao.command;

/**
 * QueryUpdateCommand carries the criteria of an update query
 * 
 */
public class QueryUpdateCommand extends DataCommand {

    String criteria;

    public String getCriteria() {
        return criteria;
    }

    public void setCriteria(String crit) {
        this.criteria = crit;
    }

    public static QueryUpdateCommand create(String crit) {
        QueryUpdateCommand qc = new QueryUpdateCommand();
        qc.setCriteria(crit);
        return qc;
    }

    @Override
    public String toString() {
        return "QueryUpdateCommand{" + "criteria=" + criteria + '}';
    }


}
