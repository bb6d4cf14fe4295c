/*
 * Holds one entry of an officer's daily log as a plain serializable bean. It records what kind of
 * event it was, the role taken, the district and monitored location, and when the event started,
 * reached the scene and ended. Each of those moments is kept as a java.sql.Time with a separate
 * java.sql.Date, so an event that crosses midnight can record later dates for on-scene and end.
 * The event points back to its daily through officerDailyId, and OfficerDaily gathers these
 * objects in a set. Removal is recorded by deletedFlag and deletedDate rather than by discarding
 * the object.
 */
package com.garvilia.officerdaily.domain;

import com.garvilia.coreutil.ui.CoreUtilUI;

import java.io.Serializable;
import java.sql.Date;
import java.sql.Time;

import org.apache.log4j.Logger;

/**
 * A tieing class for Events, Times and the OfficerDaily Logs
 */
public class DailyLogEvent implements Serializable {
    private static Logger log = Logger.getLogger(DailyLogEvent.class.getName());
    private int id;
    /**
     * Id of the owning OfficerDaily. Nothing here checks it against the daily whose set holds this
     * event, so callers must keep the two in step.
     */
    private int officerDailyId;
    private Time startTime;
    /**
     * Date that goes with startTime; onSceneTime and endTime have their own dates further down.
     */
    private Date date;
    /**
     * Free-text initiation kind, kept apart from the selfInitiated and dispatched booleans; no
     * code here derives one from the others.
     */
    private String initateType;
    private Time onSceneTime;
    private Date onSceneDate;
    private Time endTime;
    private Date endDate;
    private EventType eventType;
    private EventRole eventRole1;
    private District eventDistrict;
    /**
     * Description, comments and reference start as empty strings, so a fresh event returns ""
     * rather than null from their getters until a setter is called with null.
     */
    private String description = "";
    private String comments = "";
    private String source;
    private String reference = "";
    private MonitoredLocation monitoredLocation;
    private boolean selfInitiated;
    private boolean dispatched;
    /**
     * Starts as "N". The setter stores any string given, and it does not fill deletedDate
     * alongside it.
     */
    private String deletedFlag = "N";
    private Date deletedDate;
    
    public void DailyLogEvent() {}
    
    public String getInitateType() {
        return initateType;
    }
    
    public void setInitateType(String initateType) {
        this.initateType = initateType;
    }
    
    public int getOfficerDailyId() {
        return officerDailyId;
    }
    
    public void setOfficerDailyId(int odId) {
        this.officerDailyId = odId;
    }
    
    
    public String getComments() {
        return comments;
    }
    
    public void setComments(String comment) {
    	// The stored value is whatever CoreUtilUI.limitStringLength returns for a cap of 1024;
    	// description and reference are stored without any cap.
    	comment = CoreUtilUI.limitStringLength(comment,  1024);
        this.comments = comment;
    }
    
    public String getDescription() {
        return description;
    }
    
    public void setDescription(String description) {
        this.description = description;
    }
    
    public MonitoredLocation getMonitoredLocation() {
        return monitoredLocation;
    }
    
    public void setMonitoredLocation(MonitoredLocation monitoredLocation) {
        this.monitoredLocation = monitoredLocation;
    }
    
    public int getId() {
        return id;
    }
    
    public void setId(int id) {
        this.id = id;
    }
    
    public Time getStartTime() {
        return startTime;
    }
    
    public void setStartTime(Time startTime) {
        this.startTime = startTime;
    }
    
    public Time getOnSceneTime() {
        return onSceneTime;
    }
    
    public void setOnSceneTime(Time onSceneTime) {
        this.onSceneTime = onSceneTime;
    }
    
    public Time getEndTime() {
        return endTime;
    }
    
    public void setEndTime(Time endTime) {
        this.endTime = endTime;
    }
    
    public Date getDate() {
        return date;
    }
    
    public void setDate(Date date) {
        this.date = date;
    }
    
    public String getSource() {
        return source;
    }
    
    public void setSource(String source) {
        this.source = source;
    }
    
    public String getReference() {
        return reference;
    }
    
    public void setReference(String reference) {
        this.reference = reference;
    }
    
    public EventType getEventType() {
        return eventType;
    }
    
    public void setEventType(EventType eventType) {
        this.eventType = eventType;
    }
    
    public boolean isDispatched() {
        return dispatched;
    }
    
    public void setDispatched(boolean dispatched) {
        this.dispatched = dispatched;
    }
    
    public boolean isSelfInitiated() {
        return selfInitiated;
    }
    
    public void setSelfInitiated(boolean selfInitiated) {
        this.selfInitiated = selfInitiated;
    }
    
    public District getEventDistrict() {
        return eventDistrict;
    }
    
    public void setEventDistrict(District eventDistrict) {
        this.eventDistrict = eventDistrict;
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
    
    public EventRole getEventRole1() {
        return this.eventRole1;
    }
    
    public void setEventRole1(EventRole eventRole1) {
        this.eventRole1 = eventRole1;
    }
    
    public Date getEndDate() {
        return endDate;
    }
    
    public void setEndDate(Date end) {
        endDate = end;
    }

	public Date getOnSceneDate() {
		return onSceneDate;
	}

	public void setOnSceneDate(Date onScene) {
		onSceneDate = onScene;
	}
    
    
    
}
