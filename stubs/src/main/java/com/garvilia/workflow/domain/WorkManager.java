/*
 * Stand-in for the maker's workflow library (not served by any registry): a persisted work
 * manager, with the members this code calls.
 */
package com.garvilia.workflow.domain;

public class WorkManager {

    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
