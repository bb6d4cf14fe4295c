/*
 * Configurable role an officer took in a logged event, referenced from DailyLogEvent.eventRole1.
 * It follows the same flag pattern as the other list types: activeFlag starts as "Y", deletedFlag
 * as "N", and setActive turns a boolean into one of those letters. The static factories fill only
 * the name and description (plus the id in one form), so ori, category and the flags keep their
 * defaults.
 */
package com.garvilia.officerdaily.domain;

import com.garvilia.domain.ConfiguredList;

import java.io.Serializable;

import org.apache.log4j.Logger;

public class EventRole implements Serializable, ConfiguredList {
    private int id;
    private String ori;
    private String name;
    private String description;
    private String category;
    private String deletedFlag = "N";
    private String activeFlag = "Y";
    
    private static Logger log = Logger.getLogger(EventRole.class.getName());
    
    public EventRole() {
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
     * Leaves id at 0, so the result has no assigned id until setId is called.
     */
    public static EventRole createEventRole(String nm, String desc) {
        EventRole ev = new EventRole();
        ev.setName(nm);
        ev.setDescription(desc);
        return ev;
    }
    
    public static EventRole createEventRole(int i, String nm, String desc) {
        EventRole ev = new EventRole();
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

    /**
     * Logs at info level on every call, naming the outcome, so list filtering that checks many
     * roles writes one log line per role. Only the exact string "Y" is active.
     */
    @Override
    public boolean isActive() {
        if (this.getActiveFlag() != null && this.getActiveFlag().equals("Y")){
            log.info("ROLE ok!");
            return true;
        } else {
            log.info("ROLE DETERMINED TO NOT BE ACTIVE!");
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
