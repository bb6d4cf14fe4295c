/*
 * Stand-in for the maker's workflow library (not served by any registry): a persisted history
 * entry of a work process, with the members this code calls and the field its query names.
 */
package com.garvilia.workflow.domain;

public class WorkHistory {

    private int id;
    private int workProcessId;

    public int getId() {
        return id;
    }

    public void setWorkProcessId(int workProcessId) {
        this.workProcessId = workProcessId;
    }
}
