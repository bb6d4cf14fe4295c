/*
 * Stand-in for the maker's incident system library (not served by any registry): the incident
 * fields the work list fills.
 */
package com.garvilia.tims;

import java.sql.Date;
import java.sql.Time;

public class IncidentBasics {

    private Integer incidentId;
    private String incidentNumber;
    private String ori;
    private Date reportDate;
    private String statusCode;
    private Date statusDate;
    private String area;
    private Integer reportingOfficerId;
    private Integer officer2Id;
    private Integer detectiveId;
    private String description;
    private Time reportTime;
    private String nibrEditCode;
    private String deletedFlag;
    private ValidCode statusDescription;
    private ValidCode nibrEditDescription;

    public void setIncidentId(Integer incidentId) {
        this.incidentId = incidentId;
    }

    public String getIncidentNumber() {
        return incidentNumber;
    }

    public void setIncidentNumber(String incidentNumber) {
        this.incidentNumber = incidentNumber;
    }

    public void setOri(String ori) {
        this.ori = ori;
    }

    public void setReportDate(Date reportDate) {
        this.reportDate = reportDate;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public void setStatusDate(Date statusDate) {
        this.statusDate = statusDate;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setReportingOfficerId(Integer reportingOfficerId) {
        this.reportingOfficerId = reportingOfficerId;
    }

    public void setOfficer2Id(Integer officer2Id) {
        this.officer2Id = officer2Id;
    }

    public void setDetectiveId(Integer detectiveId) {
        this.detectiveId = detectiveId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setReportTime(Time reportTime) {
        this.reportTime = reportTime;
    }

    public void setNibrEditCode(String nibrEditCode) {
        this.nibrEditCode = nibrEditCode;
    }

    public void setDeletedFlag(String deletedFlag) {
        this.deletedFlag = deletedFlag;
    }

    public ValidCode getStatusDescription() {
        return statusDescription;
    }

    public void setStatusDescription(ValidCode statusDescription) {
        this.statusDescription = statusDescription;
    }

    public void setNibrEditDescription(ValidCode nibrEditDescription) {
        this.nibrEditDescription = nibrEditDescription;
    }
}
