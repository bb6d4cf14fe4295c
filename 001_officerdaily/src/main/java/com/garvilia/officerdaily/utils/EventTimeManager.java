/*
 * Turns a set of logged events into per-category time activities for the current officer daily and
 * saves the changes. The method first sums each non-deleted event's elapsed minutes by the
 * description of its time category. It then matches those sums against the caller's existing
 * activities to sort them into updates, deletions and new records. Finally it pushes each of these
 * lists through the officer daily API held by DailyController.
 */
package com.garvilia.officerdaily.utils;

import com.garvilia.officerdaily.domain.DailyController;
import com.garvilia.officerdaily.domain.DailyLogEvent;
import com.garvilia.officerdaily.domain.TimeActivity;

import java.math.BigDecimal;
import java.sql.Date;
import java.sql.Time;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.ListIterator;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.swing.JOptionPane;

import org.apache.log4j.Logger;

/**
 * Utility to manage the calculation of time Activity records from logged events.
 */
public class EventTimeManager
{
    private static Logger log = Logger.getLogger(EventTimeManager.class.getName());
    
    /**
     * Returns the updated activities first, then the newly created ones, and never the deleted
     * ones. If a save throws, the list holds only what was saved before the failure.
     */
    public static ArrayList calcEventTime(Set<DailyLogEvent> logItems, ArrayList<TimeActivity> currentTimes)
    {
        log.info("EventTimeManager.calcEventTime");
        ArrayList<TimeActivity> result = new ArrayList<TimeActivity>();
	ConcurrentHashMap<String, TimeActivity> timeMap = new ConcurrentHashMap<String, TimeActivity>();
	LinkedList<TimeActivity> updateList = new LinkedList<TimeActivity>();
	LinkedList<TimeActivity> createList = new LinkedList<TimeActivity>();
	LinkedList<TimeActivity> deleteList = new LinkedList<TimeActivity>();
                            
	try
	{ 
	    String timecat = "not configured";	    
	    for(DailyLogEvent ev : logItems)
	    {
		// Events flagged "Y" as deleted contribute no time.
		if((ev.getDeletedFlag()!=null) && (ev.getDeletedFlag().equals("Y"))) continue;
		Time startTime = ev.getStartTime();
		Time endTime = ev.getEndTime();
		
		Date startDate = ev.getDate();
		Date endDate = ev.getEndDate();
		
		log.info("EventTimeManager.calcEventTime startDate:" + startDate + " endDate:" + endDate);
		Time end = TimeUtil.determineEndTime(startTime, endTime);
		
		// This is a reference comparison. Whenever determineEndTime returns a different Time
		// object, the caller's event is changed in place to carry the adjusted end time.
		if(end != endTime)
		{
		    ev.setEndTime(end);
		}		    

		log.info("EventTimeManager.calcEventTime startTime:" + startTime + " endTime:" + endTime + " end:" + end);

		// Minutes elapsed between the start and the adjusted end, computed from their millisecond
		// values.
		BigDecimal amt = TimeUtil.getElapsedTimeMinutes(startTime.getTime(), end.getTime());

		//get time category for this event
		try
		{
		    timecat = ev.getEventType().getTimeCategory().getDescription();
		}
		catch (Exception e)
		{
		    // An event whose type has no usable time category is grouped under the "not
		    // configured" key, and a dialog is shown for it.
		    timecat = "not configured";
		    log.info("EventTimeManager.calcEventTime No Time Category defined for Event Type of " + ev.getEventType().getDescription());
		    JOptionPane.showMessageDialog(null, "No Time Category defined for Event Type of " + ev.getEventType().getDescription() + "  Please alert your administrator.");
		}
		log.debug("EventTimeManager.calcEventTime event has a time category:" + timecat);

		// Events are merged by category description: two Patrol events of 30 and 45 minutes
		// produce one Patrol activity of 75.
		if(timeMap.containsKey(timecat))
		{
		    //get amount
		    TimeActivity timea = timeMap.get(timecat);

		    timea.addTime(amt);
		    log.debug("EventTimeManager.calcEventTime category:" + timecat + " updated by " + amt + " minutes");
		}
		else
		{
		    TimeActivity ta;
		    try
		    {
			// A new activity is tied to the current officer daily's id and dated with the event's
			// date. If building it throws, a dialog is shown and that event's minutes are dropped.
			ta = TimeActivity.createTimeActivity(DailyController.getInstance()
			            .getOdAPI().getOfficerDaily().getId(), ev.getEventType().getTimeCategory(),
			                    amt);
			ta.setDate(ev.getDate());
			timeMap.put(timecat, ta);
			log.debug("EventTimeManager.calcEventTime added new category:" + timecat + " with " + amt + " minutes");
		    }
		    catch (Exception e)
		    {
			JOptionPane.showMessageDialog(null, "Event Time Category error - Please contact your administrator.");
		    }
		}                                
	    }

            log.info("EventTimeManager.calcEventTime TimeMap size = " + timeMap.size());
            // When no event produced any time, every existing activity is queued for deletion.
            if(timeMap.isEmpty())
            {
                if(currentTimes!=null&&currentTimes.size()>0)
                {
                    deleteList.addAll(currentTimes);
                    currentTimes=null;
                }
            }
            else if(currentTimes!=null)
            {
                // Existing activities are matched by category description. For example, with
                // current {Patrol, Court} and sums {Patrol:75, Training:20}, Patrol is updated to
                // 75 and removed from the map, Court is deleted and also removed from the caller's
                // list, and Training is left over to be created. When currentTimes is null, every
                // sum becomes a new record.
                for(ListIterator taIter = currentTimes.listIterator(); taIter.hasNext();)
        	{
        	    TimeActivity ct = (TimeActivity)taIter.next();
        	    if(timeMap.containsKey(ct.getTimeCategory().getDescription()))
        	    {
        		//found category, set new value
        		ct.setTimeAmount(timeMap.get(ct.getTimeCategory().getDescription()).getTimeAmount());
        		updateList.add(ct);
        		//remove from map. things left in the map should be added to list
        		timeMap.remove(ct.getTimeCategory().getDescription());
        	    }
        	    // delete from list otherwise
        	    else
        	    {
        		deleteList.add(ct);                		
        		taIter.remove();
        	    }
        	}                        
            }
	    // Only categories with no existing activity are still in the map at this point.
	    for(TimeActivity tadd : timeMap.values())
	    {
		//add time activities
		createList.add(tadd);                                    
	    }                            
	}
	catch (Exception e)
	{
	    // An error partway through still lets the save step run with whatever the three lists hold
	    // so far.
	    log.error("Error Calculating Event based Time!", e);
	}
	
	//save to db
	try
	{	
	    log.info("EventTimeManager.calcEventTime Before updateTimeActivity");
            // Saves run in the order update, create, then delete. An exception in an update or
            // create skips everything after it, including all deletes. Each delete failure is
            // logged on its own, and the loop continues.
            for(TimeActivity ut : updateList)
            {
		DailyController.getInstance().getOdAPI().updateTimeActivity(ut);
		
		result.add(ut);
            }

            log.info("EventTimeManager.calcEventTime Before addTimeActivity");
            for(TimeActivity addt : createList)
            {
		// Overwrites the event date set when the activity was built with the officer daily's own
		// date.
		addt.setDate(DailyController.getInstance().getOdAPI().getOfficerDaily().getDate());
		// The result keeps the instance that addTimeActivity returns, not the one passed in.
		addt = DailyController.getInstance().getOdAPI().addTimeActivity(addt);
		result.add(addt);
            }
                        
            log.info("EventTimeManager.calcEventTime Before deleteTimeActivity");
            // ensures database records of removed time activities are deleted
            for(TimeActivity dt : deleteList)
            {
        	try
        	{
        	    DailyController.getInstance().getOdAPI().deleteTimeActivity(dt);	
        	}
        	catch (Exception e)
        	{
        	    log.info("Not able to delete an existing Time Activity...", e);
        	}
            }                                                
	}
	catch (Exception e)
	{
	    log.error("Exception saving Time Activity!", e);
	}
	
	return result;                
    }
}
