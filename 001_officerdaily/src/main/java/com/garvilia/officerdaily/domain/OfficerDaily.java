/*
 * Holds everything recorded for one officer shift. That covers the shift and district, the
 * supervisor and assignment, up to two reporting officers with their own start and stop times, and
 * the sets of log events, actions and time activities logged during the shift. The sets start
 * empty and are filled through the add methods. The getters hand back the live sets, so changes
 * made through them change this daily. DailySearchHelper.create reads the number, status, ori,
 * date, supervisorId and reporting officers from here to build search results.
 */
package com.garvilia.officerdaily.domain;

import com.garvilia.coreutil.ui.CoreUtilUI;
import com.garvilia.usermanager.domain.Personnel;

import java.io.Serializable;
import java.sql.Date;
import java.sql.Time;
import java.util.HashSet;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Class for an Officers Daily
 * Contains all the information for one shift
 *
 * Also contains CAD daily logs
 */
public class OfficerDaily implements Serializable {
    private int id;
    private String dailyNumber;
    private String ori;

    private Date date;
    private Date endDate;

    private Shift shift;
    private String shiftName;
    private String status;
    private String comments;
    private District district;

    /**
     * The supervisor object and supervisorId are stored separately; setting one does not update
     * the other, and DailySearchHelper reads only the id.
     */
    private Supervisor supervisor;
    private int supervisorId;
    private Assignment assignment;
    private Personnel reportingOfficer1;
    private Personnel reportingOfficer2;
    /**
     * Per-officer times are independent of shiftStartTime and shiftStopTime; no method here keeps
     * them within the shift.
     */
    private Time officer1StartTime;
    private Time officer1StopTime;
    private Time officer2StartTime;
    private Time officer2StopTime;
    
    /**
     * Membership uses DailyLogEvent's equals, which that class does not override. The same
     * instance is therefore kept once, but two separate events with identical fields are both
     * kept.
     */
    private Set<DailyLogEvent> dailyLogEvents = new HashSet<DailyLogEvent>();
    private Set<Action> actions = new HashSet<Action>();
    private Set<TimeActivity> timeActivity = new HashSet<TimeActivity>();
    private String deletedFlag = "N";
    private Date deletedDate;
    private Time shiftStartTime;
    private Time shiftStopTime;

    private static Logger log = Logger.getLogger(OfficerDaily.class.getName());

    
    
    /**
     * Creates a new instance of OfficerDaily
     */
    public OfficerDaily() {
    }
    
    public Set<TimeActivity> getTimeActivity() {
    	return timeActivity;
    }
    
    public void setTimeActivity(Set<TimeActivity> act) {
    	this.timeActivity = act;
    }
    

    public District getDistrict() {
		return district;
	}

	public void setDistrict(District dis) {
		this.district = dis;
	}

	public Supervisor getSupervisor() {
		return supervisor;
	}

	public void setSupervisor(Supervisor superv) {
		this.supervisor = superv;
	}

	public Set<DailyLogEvent> getDailyLogEvents() {
        return dailyLogEvents;
    }
    
    public void setDailyLogEvents(Set<DailyLogEvent> dailyLogEvents) {
        this.dailyLogEvents = dailyLogEvents;
    }
    


    public String getStatus() {
        return status;
    }

    public void setStatus(String stat) {
        this.status = stat;
    }
    
    

    /**
     * Does the same as setShift: it only stores the shift, with no other start-up step.
     */
    public void startShift(Shift shif) {
        this.shift = shif;
    }
    
    public Shift getShift(){
    	return this.shift;
    }
    
    /**
     * Has no null check, unlike addAction and addDailyLogEvent, so after setTimeActivity(null)
     * this throws NullPointerException.
     */
    public void addTimeActivity(TimeActivity ta){
    	this.timeActivity.add(ta);
    }
    
    /**
     * Same as addDailyLogEvent but without its null guard, so it throws NullPointerException if
     * setDailyLogEvents(null) was called. It does not set the event's officerDailyId.
     */
    public void addEvent(DailyLogEvent evt){
    	this.dailyLogEvents.add(evt);
    }

	public Set<Action> getActions() {
		return actions;
	}

	public void setActions(Set<Action> actns) {
		this.actions = actns;
	}

	public int getId() {
		return id;
	}

	public void setId(int i) {
		this.id = i;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comment) {
		// Comments are capped at 512 by CoreUtilUI.limitStringLength, half the 1024 used for a log
		// event's comments.
		comment = CoreUtilUI.limitStringLength(comment, 512);
		this.comments = comment;
	}

	public Assignment getAssignment() {
		return assignment;
	}

	public void setAssignment(Assignment assment) {
		this.assignment = assment;
	}

	public Date getDate() {
		return date;
	}

	public void setDate(Date d) {
		this.date = d;
	}

	public Personnel getReportingOfficer1() {
		return reportingOfficer1;
	}

	public void setReportingOfficer1(Personnel ro) {
		this.reportingOfficer1 = ro;
	}

	public Personnel getReportingOfficer2() {
		return reportingOfficer2;
	}

	public void setReportingOfficer2(Personnel ro) {
		this.reportingOfficer2 = ro;
	}

	/**
	 * Recreates the set when a setter left it null, so the add that follows always has a set to go
	 * into.
	 */
	public void addDailyLogEvent(DailyLogEvent dLog) {
		if ( this.dailyLogEvents == null ){
			this.dailyLogEvents = new HashSet<DailyLogEvent>();
		}
		this.dailyLogEvents.add(dLog);
		
	}

	public void setShift(Shift sh) {
		this.shift = sh;
		
	}
	
	/**
	 * Same as calling the no-argument constructor; every field starts at its declared default.
	 */
	public static OfficerDaily create() {
		
		return new OfficerDaily();
	}
	
	
	
	/**
	 * Returns the same live set as getTimeActivity, as a raw Set, so callers get no element type
	 * and no summary is computed.
	 */
	public Set getTimeActivitySummary() {
		
		return this.timeActivity;
	}

	public void addAction(Action a) {
		if ( actions == null) {
			actions = new HashSet<Action>();
		}
		
		this.actions.add(a);		
	}

	public String getShiftName() {
		return shiftName;
	}

	public void setShiftName(String shiftName) {
		this.shiftName = shiftName;
	}

	public int getSupervisorId() {
		return supervisorId;
	}

	public void setSupervisorId(int SupervisorId) {
		this.supervisorId = SupervisorId;
	}

	public Time getOfficer1StartTime() {
		return officer1StartTime;
	}

	public void setOfficer1StartTime(Time startTime) {
		this.officer1StartTime = startTime;
	}

	public Time getOfficer1StopTime() {
		return officer1StopTime;
	}

	public void setOfficer1StopTime(Time stopTime) {
		this.officer1StopTime = stopTime;
	}

	public Time getOfficer2StartTime() {
		return officer2StartTime;
	}

	public void setOfficer2StartTime(Time officer2StartTime) {
		this.officer2StartTime = officer2StartTime;
	}

	public Time getOfficer2StopTime() {
		return officer2StopTime;
	}

	public void setOfficer2StopTime(Time stop2) {
		this.officer2StopTime = stop2;
	}

	public String getOri() {
		return ori;
	}

	public void setOri(String ori) {
		this.ori = ori;
	}

	public Date getDeletedDate() {
		return deletedDate;
	}

	public void setDeletedDate(Date deletedDate) {
		this.deletedDate = deletedDate;
	}

	public String getDeletedFlag() {
		return deletedFlag;
	}

	public void setDeletedFlag(String deletedFlag) {
		this.deletedFlag = deletedFlag;
	}

	public String getDailyNumber() {
		return dailyNumber;
	}

	public void setDailyNumber(String dailyNumber) {
		this.dailyNumber = dailyNumber;
	}

	public Date getEndDate() {
		return endDate;
	}

	public void setEndDate(Date end) {
		this.endDate = end;
	}

	/**
	 * @return the shiftStartTime
	 */
	public Time getShiftStartTime() {
		return shiftStartTime;
	}

	/**
	 * @param shiftStartTime the shiftStartTime to set
	 */
	public void setShiftStartTime(Time shiftStartTime) {
		this.shiftStartTime = shiftStartTime;
	}

	/**
	 * @return the shiftStopTime
	 */
	public Time getShiftStopTime() {
		return shiftStopTime;
	}

	/**
	 * @param shiftStopTime the shiftStopTime to set
	 */
	public void setShiftStopTime(Time shiftStopTime) {
		this.shiftStopTime = shiftStopTime;
	}


}
