/*
 * Holds one configurable time category, keyed by timeCategoryId, which getId and setId expose
 * through the ConfiguredList interface. Its active state is kept as a "Y"/"N" string that
 * setActive writes and isActive reads. Its description is its display text and is also the key
 * that time activities are grouped and sorted by.
 */
package com.garvilia.officerdaily.domain;

import com.garvilia.domain.ConfiguredList;

import org.apache.log4j.Logger;

public class TimeCategory implements ConfiguredList
{
	private int timeCategoryId;
	private java.lang.String name;
	private java.lang.String ori;
	private java.lang.String description;
	private java.lang.String reportingType;
	/**
	 * New categories start active and not deleted.
	 */
	private java.lang.String activeFlag = "Y";	
	private java.lang.String deletedFlag = "N";
	private static Logger log = Logger.getLogger(TimeCategory.class.getName());

		
	public java.lang.String getOri() 
	{
		return ori;
	}		
	public void setOri(java.lang.String oriVal)
	{
		ori = oriVal;
	}	
	
	public java.lang.String getDescription()
	{	
		return description;
	} 

	public void setDescription(java.lang.String descr)
	{	
		description = descr;
	} 

	public java.lang.String getName()                  
	{	
		return name;
	}

	public void setName(java.lang.String nm) 
	{
		name = nm;
	}
	
	public java.lang.String getReportingType()
	{	
		return reportingType;
	} 

	public void setReportingType(java.lang.String reptType)
	{	
		reportingType = reptType;
	} 
	public int getTimeCategoryId()
	{	
		return timeCategoryId;
	} 

	public void setTimeCategoryId(int id)
	{	
		timeCategoryId = id;
	} 

	public java.lang.String getActiveFlag()
	{	
	    return activeFlag;
	}

	public void setActiveFlag(java.lang.String actv) 
	{
 	    activeFlag = actv;
	}
	
	public String toString()
	{
	    return getDescription();	    
	}
	/**
	 * getId and setId only forward to the timeCategoryId accessors, so both names read and write
	 * the same field.
	 */
	public int getId()
	{
	    return getTimeCategoryId();
	}
	public void setId(int id)
	{
	    setTimeCategoryId(id);
	}
	public String getDeletedFlag()
	{
	    return deletedFlag;
	}
	public void setDeletedFlag(String deleteFlag)
	{
	    deletedFlag = deleteFlag;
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
	public boolean isActive()
	{
	    // Only an exact "Y" counts as active; null, "N" and lowercase "y" all give false.
	    if((getActiveFlag()!=null)&&(getActiveFlag().equals("Y")))
	    {
		return true;
	    }
	    else
	    {
		return false;
	    }
	}	
}
