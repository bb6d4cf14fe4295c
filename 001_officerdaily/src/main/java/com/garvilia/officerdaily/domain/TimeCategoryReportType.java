/*
 * Holds one configurable reporting type for time categories, with an id, ori, name, description
 * and category string, plus soft-delete and active flags. The two createEventRole factories build
 * an instance from a name and description, with or without an id. setActive and isActive turn the
 * "Y"/"N" flag into a boolean, and isActive also writes a log line on every call.
 */
package com.garvilia.officerdaily.domain;

import com.garvilia.domain.ConfiguredList;

import java.io.Serializable;

import org.apache.log4j.Logger;

public class TimeCategoryReportType implements Serializable, ConfiguredList
{
	private int id;
	private java.lang.String ori;
	private java.lang.String name;
	private java.lang.String description;
	private java.lang.String category;	
	/**
	 * By default a new instance is neither deleted nor inactive, so factory-built instances count
	 * as active until changed.
	 */
	private java.lang.String deletedFlag = "N";
	private java.lang.String activeFlag = "Y";
	private static Logger log = Logger.getLogger(TimeCategoryReportType.class.getName());
	
	
	public int getId() {
		return id;
	}
	
	public void setId(int id) {
		this.id = id;
	}	
	
    public java.lang.String getCategory() {
        return category;
    }

    public void setCategory(java.lang.String category) {
        this.category = category;
    }
	
	public java.lang.String getDescription()
	{	
		return description;
	} 

	public void setDescription(java.lang.String desc)
	{	
		description = desc;
	} 

	public java.lang.String getName()                  
	{	
		return name;
	}

	public void setName(java.lang.String nm) 
	{
		name = nm;
	}
	
	public String toString()
	{
	    return getDescription();
	}
	
	/**
	 * The id is not set here, so it keeps the int default of 0 until setId is called.
	 */
	public static TimeCategoryReportType createEventRole(String nm, String desc)
	{
    	TimeCategoryReportType ev = new TimeCategoryReportType();
    	ev.setName(nm);
    	ev.setDescription(desc);
    	return ev;
	}
	
    /**
     * Same as the two-argument factory but also assigns the given id, so the instance can stand
     * for an existing record.
     */
    public static TimeCategoryReportType createEventRole(int id, String nm, String desc)
    {
        TimeCategoryReportType ev = new TimeCategoryReportType();            
        ev.setId(id);
        ev.setName(nm);
        ev.setDescription(desc);        
        return ev;
    }	
    
	public java.lang.String getOri() 
	{
		return ori;
	}		
	public void setOri(java.lang.String oriVal)
	{
		ori = oriVal;
	}

    public String getDeletedFlag()
    {
        return deletedFlag;
    }

    public void setDeletedFlag(String deletedFlag)
    {
        this.deletedFlag = deletedFlag;
    }	
    
    public void setActive(boolean active)
	{
	    if(active)
	    {
		setActiveFlag("Y");	
	    }
	    else
	    {
		setActiveFlag("N");	
	    }
	}
	/**
	 * Only an exact "Y" counts as active, and null gives false. Each call logs at info level, so
	 * checking active state in a loop writes one log line per call.
	 */
	public boolean isActive()
	{
	    if((getActiveFlag()!=null)&&(getActiveFlag().equals("Y")))
	    {	
		log.info("ROLE ok!");
		return true;
	    }
	    else
	    {
		log.info("ROLE DETERMINED TO NOT BE ACTIVE!");
		return false;
	    }
	}	
	public java.lang.String getActiveFlag()
	{	
	    return activeFlag;
	}

	public void setActiveFlag(java.lang.String activeFlag)
	{	
	    this.activeFlag = activeFlag;
	}  
}
