/*
 * Configurable kind of event that a DailyLogEvent records, stored as a ConfiguredList entry with a
 * "Y"/"N" active flag and an "N" deleted flag. Beyond the shared fields it links to a
 * TimeCategory, which the factories leave null. toString returns the description, so list displays
 * show that text.
 */
package com.garvilia.officerdaily.domain;

import com.garvilia.domain.ConfiguredList;

import java.io.Serializable;

import org.apache.log4j.Logger;

public class EventType implements Serializable, ConfiguredList {
    private int id;
    private String ori;
    private String name;
    private String description;
    private String category;
    /**
     * Left null by both factories and the constructor; only setTimeCategory fills it.
     */
    private TimeCategory timeCategory;
    private String deletedFlag = "N";
    private String activeFlag = "Y";
    
    private static Logger log = Logger.getLogger(EventType.class.getName());
    
    public EventType() {
    }
    
    public int getId() {
        return id;
    }
    
    public void setId(int eventTypeId) {
        this.id = eventTypeId;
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
     * Id stays 0 here; the three-argument form sets it.
     */
    public static EventType createEventType(String nm, String desc) {
        EventType ev = new EventType();
        ev.setName(nm);
        ev.setDescription(desc);
        return ev;
    }
    
    public static EventType createEventType(int i, String nm, String desc) {
        EventType ev = new EventType();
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
        // Active means the flag equals "Y" exactly; a null flag is treated as inactive instead of
        // throwing.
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

    public TimeCategory getTimeCategory() {
        return timeCategory;
    }

    public void setTimeCategory(TimeCategory timeCategory) {
        this.timeCategory = timeCategory;
    }
    
    
}
