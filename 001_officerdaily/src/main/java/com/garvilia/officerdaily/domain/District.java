/*
 * Configurable district entry, one of the list values that a daily or a log event can point at.
 * Activity is held as a "Y"/"N" flag string, which setActive writes and isActive reads to meet the
 * ConfiguredList contract.
 */
package com.garvilia.officerdaily.domain;

import com.garvilia.coreutil.ui.CoreUtilUI;
import com.garvilia.domain.ConfiguredList;

import java.io.Serializable;

import org.apache.log4j.Logger;

public class District implements Serializable, ConfiguredList{
    private int id;
    private int category;    
    private String name;
    private String description;
    private String comments;
    private String ori;
    private String reportingType;
    private String activeFlag = "Y";
    private String deletedFlag = "N"; //denotes whether regard as "historical"
    
   private static Logger log = Logger.getLogger(District.class.getName());
    
    public District() {
    }

    public int getId() {
        return id;
    }
    public void setId(int id) {
        this.id = id;
    }

    public int getCategory() {
        return category;
    }
    public void setCategory(int category) {
        this.category = category;
    }

    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }
    public void setDescription(String description) {
        this.description = description;
    }

    public String getComments() {
        return comments;
    }
    public void setComments(String comment) {
    	 // Comments pass through CoreUtilUI.limitStringLength with a cap of 256 before storage;
    	 // the other text fields are stored as given.
    	 comment = CoreUtilUI.limitStringLength(comment, 256);
        this.comments = comment;
    }
    
    /**
     * Shows the description, so a district without one returns null here.
     */
    public String toString(){
    	return getDescription();
    }

    public String getActiveFlag() {
		return activeFlag;
	}

	public void setActiveFlag(String active) {
		this.activeFlag = active;
	}


	public String getOri() {
		return ori;
	}

	public void setOri(String ori) {
		this.ori = ori;
	}

	public String getReportingType() {
		return reportingType;
	}

	public void setReportingType(String reportingType) {
		this.reportingType = reportingType;
	}



	public String getDeletedFlag() {
		return deletedFlag;
	}

	public void setDeletedFlag(String delFlag) {
		this.deletedFlag = delFlag;
	}

	public void setActive(boolean active) {
		if ( active ) {
			this.setActiveFlag("Y");
		} else {
			this.setActiveFlag("N");
		}		
	}

	@Override
	public boolean isActive() {
		// Only the exact string "Y" counts as active; null, "N", a lower-case "y" or any other
		// value gives false. A fresh district is active because activeFlag starts as "Y".
		if ( this.getActiveFlag() != null && this.getActiveFlag().equals("Y")){
			return true;
		} else {
			return false;
		}
	}
	
    
}
