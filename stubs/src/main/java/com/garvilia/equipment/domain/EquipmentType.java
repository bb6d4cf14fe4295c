/*
 * Stand-in for the maker's equipment library (not served by any registry): an equipment type of
 * an agency, a configured-list entry ordered by name.
 */
package com.garvilia.equipment.domain;

import com.garvilia.domain.ConfiguredList;

public class EquipmentType implements ConfiguredList, Comparable<EquipmentType> {

    private String name;
    private String activeFlag = "Y";

    public static EquipmentType create(String name) {
        EquipmentType et = new EquipmentType();
        et.name = name;
        return et;
    }

    public void setActive(boolean active) {
        this.activeFlag = active ? "Y" : "N";
    }

    @Override
    public boolean isActive() {
        return "Y".equals(activeFlag);
    }

    @Override
    public int compareTo(EquipmentType o) {
        return name.compareTo(o.name);
    }

    public String toString() {
        return name;
    }
}
