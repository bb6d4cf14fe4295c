/*
 * Stand-in for the maker's user-manager library (not served by any registry): a person of the
 * agency. It is an interface, so that a service error can stand in a personnel list.
 */
package com.garvilia.usermanager.domain;

public interface Personnel {

    public int getPersonnelId();

    public String getName();

    public boolean isActive();

    public boolean isDeleted();
}
