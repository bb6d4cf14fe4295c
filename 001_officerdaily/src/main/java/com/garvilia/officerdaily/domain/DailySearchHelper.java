/*
 * Flattens an OfficerDaily into the few fields needed to list or search dailies, and builds a
 * one-line label for it. create copies the values across once and the helper keeps no reference to
 * the daily it came from.
 */
package com.garvilia.officerdaily.domain;

public class DailySearchHelper {
    String dailyNumber;
    private String ori;
    private java.sql.Date date;
    private Shift shift;
    private String shiftName;
    private String status;
    private int supervisorId;
    private int reportingOfficer1Id;
    private int reportingOfficer2Id;
    private String reportingOffice1Name;
    private String reportingOffice2Name;
    
    public String getDailyNumber() {
        return dailyNumber;
    }
    
    public void setDailyNumber(String dailyNumber) {
        this.dailyNumber = dailyNumber;
    }
    
    public java.sql.Date getDate() {
        return date;
    }
    
    public void setDate(java.sql.Date date) {
        this.date = date;
    }
    
    public String getOri() {
        return ori;
    }
    
    public void setOri(String ori) {
        this.ori = ori;
    }
    
    public int getReportingOfficer1Id() {
        return reportingOfficer1Id;
    }
    
    public void setReportingOfficer1Id(int reportingOfficer1Id) {
        this.reportingOfficer1Id = reportingOfficer1Id;
    }
    
    public int getReportingOfficer2Id() {
        return reportingOfficer2Id;
    }
    
    public void setReportingOfficer2Id(int reportingOfficer2Id) {
        this.reportingOfficer2Id = reportingOfficer2Id;
    }
    
    public Shift getShift() {
        return shift;
    }
    
    public void setShift(Shift shift) {
        this.shift = shift;
    }
    
    public String getShiftName() {
        return shiftName;
    }
    
    public void setShiftName(String shiftName) {
        this.shiftName = shiftName;
    }
    
    public String getStatus() {
        return status;
    }
    
    public void setStatus(String status) {
        this.status = status;
    }
    
    public int getSupervisorId() {
        return supervisorId;
    }
    
    public void setSupervisorId(int supervisorId) {
        this.supervisorId = supervisorId;
    }
    
    /**
     * Needs a non-null reporting officer 1, or the getPersonnelId call throws
     * NullPointerException. Officer 2 is optional: when absent its id stays 0 and its name stays
     * null. Shift and shiftName are not copied, so they stay null unless set separately.
     */
    public static DailySearchHelper create(OfficerDaily od) {
        DailySearchHelper dsh = new DailySearchHelper();
        dsh.setDailyNumber(od.getDailyNumber());
        dsh.setStatus(od.getStatus());
        dsh.setOri(od.getOri());
        dsh.setDate(od.getDate());
        dsh.setSupervisorId(od.getSupervisorId());
        dsh.setReportingOfficer1Id(od.getReportingOfficer1().getPersonnelId());
        dsh.setReportingOffice1Name(od.getReportingOfficer1().getName());
        if (od.getReportingOfficer2() != null) {
            dsh.setReportingOfficer2Id(od.getReportingOfficer2().getPersonnelId());
            dsh.setReportingOffice2Name(od.getReportingOfficer2().getName());
        }
        return dsh;
    }
    
    /**
     * Builds the daily number, then officer 1's name, then "/" and officer 2's name only when that
     * name has more than one character, then the date if present. Example: number "42", names
     * "Ames" and "B", and no date give "42 - Ames", because the one-letter second name is skipped.
     * A null number or officer 1 name appears as the text "null".
     */
    public String toString() {
    	String result = getDailyNumber();
    	result += " - " + getReportingOffice1Name();
    	if ( getReportingOffice2Name() != null && getReportingOffice2Name().length() > 1) {
    		result += "/" + getReportingOffice2Name();
    	}
		if (getDate() != null) {
			result += " - " + getDate().toString();
		}
    	return result;
    }

	public String getReportingOffice1Name() {
		return reportingOffice1Name;
	}

	public void setReportingOffice1Name(String reportingOffice1Name) {
		this.reportingOffice1Name = reportingOffice1Name;
	}

	public String getReportingOffice2Name() {
		return reportingOffice2Name;
	}

	public void setReportingOffice2Name(String reportingOffice2Name) {
		this.reportingOffice2Name = reportingOffice2Name;
	}
}
