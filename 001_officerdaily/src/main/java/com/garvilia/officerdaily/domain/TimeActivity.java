/*
 * Models minutes logged against one time category on one officer daily, plus soft-delete fields
 * and helpers for totals, display and sorting. createTimeActivity ties a category and amount to a
 * daily id, addTime adds further minutes to that amount, and the static total methods sum a list.
 * compareTo orders activities alphabetically by their category's description, and toString shows
 * that same description, so both rely on the category being set.
 */
package com.garvilia.officerdaily.domain;

import com.garvilia.coreutil.ui.CoreUtilUI;
import com.garvilia.officerdaily.utils.TimeUtil;

import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.Date;
import java.util.ArrayList;

import org.apache.log4j.Logger;

public class TimeActivity implements Serializable, Comparable<TimeActivity>
{
	private int timeActivityId;
	private int officerDailyId;
	private TimeCategory timeCategory;
	private BigDecimal timeAmount;
	private java.lang.String comments;	
	private java.sql.Date date;
	/**
	 * New activities start as not deleted; the soft-delete state is the string flag, with
	 * deletedDate set separately by callers.
	 */
	private String deletedFlag = "N";
	private java.sql.Date deletedDate;
	private static Logger log = Logger.getLogger(TimeActivity.class.getName());	
		
	public int getTimeActivityId() {
		return timeActivityId;
	}
	
	public void setTimeActivityId(int timeActivityId) {
		this.timeActivityId = timeActivityId;
	}	
	
	public BigDecimal getTimeAmount()
	{	
		return timeAmount;
	}  
	
	// this is stored as minutes
	public BigDecimal getTimeAmountMinutes()
	{	
		return timeAmount;
	}  
	
	public void setTimeAmount(BigDecimal timeAmt)
	{	
		timeAmount = timeAmt;
	}  
	public TimeCategory getTimeCategory() 
	{
		return timeCategory;
	}		
	public void setTimeCategory(TimeCategory category)
	{
		timeCategory = category;
	}
	public static TimeActivity createTimeActivity(int dailyId, TimeCategory cat, BigDecimal amt)
	{
		TimeActivity ta = new TimeActivity();
		ta.setTimeCategory(cat);
		ta.setTimeAmount(amt);
		ta.setOfficerDailyId(dailyId);
		return ta;
	}
	
	public java.lang.String getComments()
	{	
		return comments;
	} 

	public void setComments(java.lang.String comment)
	{	
		// The comment is passed through CoreUtilUI.limitStringLength with a limit of 256 before it
		// is stored, so the getter may return less than was given.
		comment = CoreUtilUI.limitStringLength(comment, 256);
		comments = comment;
	}
	
	public String toString()
	{
	    return timeCategory.getDescription();	    
	}
	
	/**
	 * Adds each amount onto a running total that starts at zero, so an empty list yields 0. Any
	 * exception, such as a null list, element or amount, replaces the whole result with 0 rather
	 * than a partial sum: for amounts [30, null] the answer is 0, not 30.
	 */
	public static BigDecimal getTotalTimeAmount(ArrayList<TimeActivity> timeList)
	{
	    BigDecimal result = new BigDecimal("0");
	    
	    try
	    {
		    for(TimeActivity o : timeList)
		    {
			result = result.add(o.getTimeAmount());
		    }
	    }
	    catch (Exception e)
	    {
		result = new BigDecimal("0");
	    }
	    
	    return result;
	}	
	
	/**
	 * Sums the same getTimeAmount values as getTotalTimeAmount and has the same rule of returning
	 * zero on any failure.
	 */
	public static BigDecimal getTotalTimeAmountMinutes(ArrayList<TimeActivity> timeList)
	{
	    BigDecimal result = new BigDecimal("0");
	    
	    try
	    {
		    for(TimeActivity o : timeList)
		    {
			result = result.add(o.getTimeAmount());
		    }
	    }
	    catch (Exception e)
	    {
		result = new BigDecimal("0");
	    }	
	    
	    return result;
	}	
	
	public java.sql.Date getDate() 
	{
		return date;
	}		
	public void setDate(java.sql.Date d)
	{
		date = d;
	}

	public int getOfficerDailyId()
	{
	    return officerDailyId;
	}

	public void setOfficerDailyId( int odid)
	{
	    this.officerDailyId = odid;
	}

	public java.sql.Date getDeletedDate()
	{
	    return deletedDate;
	}

	public void setDeletedDate(java.sql.Date deletedDate)
	{
	    this.deletedDate = deletedDate;
	}

	public String getDeletedFlag()
	{
	    return deletedFlag;
	}

	public void setDeletedFlag(String deletedFlag)
	{
	    this.deletedFlag = deletedFlag;
	}
	
	/**
	 * Needs a non-null current amount. EventTimeManager uses it to merge events of one category:
	 * an amount of 30 plus 15 becomes 45.
	 */
	public void addTime(BigDecimal toAdd)
	{
	    timeAmount = timeAmount.add(toAdd);	    
	}
	public String getFormattedTime()
	{
	    return TimeUtil.getFormattedElapsedTime(getTimeAmount());
	}
	public int compareTo(TimeActivity o)
	{
	    // A missing category or description sorts first; any exception yields -1.
	    int result = -1;
	    try
	    {
		// lots of things can be null.  watch that
		String mine = timeCategory == null ? null : timeCategory.getDescription();
		String theirs = o.timeCategory == null ? null : o.timeCategory.getDescription();
		// With no category or no description, null versus null compares equal (0), and null versus
		// "Patrol" gives -1.
		if(mine==null) return theirs==null ? 0 : -1;
		if(theirs==null) return 1;
		
		result = mine.compareTo(theirs);
	    }
	    catch (Exception e)
	    {
		result = -1;
	    }
	    return result;
	}
}
