/*
 * Holds one monitored-location entry of an agency's configured list as a plain bean: an id, an
 * ori, a name, a description and two Y/N flag strings. Its display text comes from toString, which
 * hands back the description. Its ConfiguredList state comes from isActive, which reads the
 * activeFlag that setActive writes.
 */
package com.garvilia.officerdaily.domain;

import com.garvilia.domain.ConfiguredList;

import java.io.Serializable;

import org.apache.log4j.Logger;

/**
 * Monitored location entry in a configured list. Its display text is its description.
 */
public class MonitoredLocation implements Serializable, ConfiguredList {
    private int id;
    private String ori;
    private String name;
    private String description;
    /**
     * Starts as Y, so a new entry reads as active until setActive(false) or setActiveFlag changes
     * it.
     */
    private String activeFlag = "Y";
    private String deletedFlag = "N";

    private static Logger log = Logger.getLogger(MonitoredLocation.class.getName());

    public MonitoredLocation() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOri() {
        return ori;
    }

    public void setOri(String oriVal) {
        this.ori = oriVal;
    }

    public String getName() {
        return name;
    }

    public void setName(String nm) {
        this.name = nm;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String desc) {
        this.description = desc;
    }

    /**
     * Gives null while no description is set.
     */
    public String toString() {
        return getDescription();
    }

    public String getActiveFlag() {
        return activeFlag;
    }

    public void setActiveFlag(String activeFlag) {
        this.activeFlag = activeFlag;
    }

    public String getDeletedFlag() {
        return deletedFlag;
    }

    public void setDeletedFlag(String deletedFlag) {
        this.deletedFlag = deletedFlag;
    }

    public void setActive(boolean active) {
        if (active) {
            this.setActiveFlag("Y");
        } else {
            this.setActiveFlag("N");
        }
    }

    @Override
    public boolean isActive() {
        // Only the exact string Y counts: null, "y" or "N" all give false, so setActiveFlag("y")
        // leaves the entry inactive.
        if (this.getActiveFlag() != null && this.getActiveFlag().equals("Y")) {
            return true;
        } else {
            return false;
        }
    }
}
