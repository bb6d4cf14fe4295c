package com.garvilia.officerdaily.dao.command;

/**
 * QueryListSQLCommand should be used to return many objects for a given SQL
 * criteria
 * 
 */
public class QueryListSQLCommand extends DataCommand {

    String criteria;

    public String getCriteria() {
        return criteria;
    }

    public void setCriteria(String crit) {
        this.criteria = crit;
    }

    public static QueryListSQLCommand create(String crit) {
        QueryListSQLCommand qc = new QueryListSQLCommand();
        qc.setCriteria(crit);
        return qc;
    }

    @Override
    public String toString() {
        return "QueryListSQLCommand{" + "criteria=" + criteria + '}';
    }

}
