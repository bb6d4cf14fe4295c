/*
 * Configurable time-type entry for the ConfiguredList lists, with the same fields and "Y"/"N" flag
 * handling as EventRole. Its factories are named createEventType but build EventTimeType objects.
 * A call must therefore be qualified with this class to get this type rather than an EventType.
 */
package com.garvilia.officerdaily.domain;

import com.garvilia.domain.ConfiguredList;

import java.io.Serializable;

import org.apache.log4j.Logger;

public class EventTimeType implements Serializable, ConfiguredList {
    private int id;
    private String ori;
    private String name;
    private String description;
    private String category;
    private String deletedFlag = "N";
    private String activeFlag = "Y";
    
    private static Logger log = Logger.getLogger(EventTimeType.class.getName());
    
    public EventTimeType() {
    }
    
    public int getId() {
        return id;
    }
    
    public void setId(int id) {
        this.id = id;
    }
    
    public String getCategory() {
        return category;
    }
    
    public void setCategory(String category) {
        this.category = category;
    }
    
    public String getDescription() {
        return description;
    }
    
    public void setDescription(String desc) {
        this.description = desc;
    }
    
    public String getName() {
        return name;
    }
    
    public void setName(String nm) {
        this.name = nm;
    }
    
    public String toString() {
        return getDescription();
    }
    
    /**
     * Sets only name and description; id stays 0 and the flags keep their defaults.
     */
    public static EventTimeType createEventType(String nm, String desc) {
        EventTimeType ev = new EventTimeType();
        ev.setName(nm);
        ev.setDescription(desc);
        return ev;
    }
    
    /**
     * Same as the two-argument factory but also sets the id.
     */
    public static EventTimeType createEventType(int i, String nm, String desc) {
        EventTimeType ev = new EventTimeType();
        ev.setId(i);
        ev.setName(nm);
        ev.setDescription(desc);
        return ev;
    }
    
    public String getOri() {
        return ori;
    }
    
    public void setOri(String oriVal) {
        this.ori = oriVal;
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
        // Only the exact string "Y" is active; null or any other value, including a lower-case
        // "y", is inactive.
        if (this.getActiveFlag() != null && this.getActiveFlag().equals("Y")){
            return true;
        } else {
            return false;
        }
    }

    public String getActiveFlag() {
        return activeFlag;
    }

    public void setActiveFlag(String activeFlag) {
        this.activeFlag = activeFlag;        
    }
    
}
