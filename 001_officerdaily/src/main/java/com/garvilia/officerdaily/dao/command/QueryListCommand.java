package com.garvilia.officerdaily.dao.command;

/**
 * QueryListCommand should be used to return many objects for a given HQL
 * criteria
 * 
 */
public class QueryListCommand extends DataCommand {

    String criteria;
    boolean sql;
    int queryLimit = 0; // zero is default, do not specify a limit unless this is >0

    public String getCriteria() {
        return criteria;
    }

    public void setCriteria(String crit) {
        this.criteria = crit;
    }

    /**
     * Get the value of sql
     *
     * @return the value of sql
     */
    public boolean isSql() {
        return sql;
    }

    /**
     * Set the value of sql
     *
     * @param sql new value of sql
     */
    public void setSql(boolean sql) {
        this.sql = sql;
    }

    /**
     * Builds an HQL command and then sets the limit. To limit an SQL query, call setQueryLimit on
     * the result of createSQLCommand.
     */
    public static QueryListCommand create(String crit, int limit) {
        QueryListCommand qlc = QueryListCommand.create(crit);
        qlc.setQueryLimit(limit);
        return qlc;
    }

    public static QueryListCommand create(String crit) {
        QueryListCommand qc = new QueryListCommand();
        // Redundant with the field default, but it marks this factory as the HQL one.
        qc.setSql(false);
        qc.setCriteria(crit);
        return qc;
    }

    public static QueryListCommand createSQLCommand(String crit) {
        QueryListCommand qc = new QueryListCommand();
        qc.setCriteria(crit);
        qc.setSql(true);
        return qc;
    }

    public int getQueryLimit() {
        return queryLimit;
    }

    /**
     * Set the limit on the query.
     *
     * @param queryLimit the maximum number of results, zero for no limit
     */
    public void setQueryLimit(int queryLimit) {
        this.queryLimit = queryLimit;
    }

    @Override
    public String toString() {
        return "QueryListCommand{" + "criteria=" + criteria + ", sql=" + sql + ", queryLimit=" + queryLimit + '}';
    }

}
