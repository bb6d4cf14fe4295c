/*
 * Stand-in for the maker's user-manager library (not served by any registry): the person that
 * the user-manager service hands out, persisted as a daily's reporting officer.
 */
package com.garvilia.usermanager.domain;

import java.io.Serializable;

public class PersonnelImpl implements Personnel, Serializable {

    private int personnelId;
    private String name;
    private boolean active;
    private boolean deleted;

    public static PersonnelImpl create(int id, String name, boolean active, boolean deleted) {
        PersonnelImpl p = new PersonnelImpl();
        p.personnelId = id;
        p.name = name;
        p.active = active;
        p.deleted = deleted;
        return p;
    }

    public int getPersonnelId() {
        return personnelId;
    }

    public String getName() {
        return name;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isDeleted() {
        return deleted;
    }
}
