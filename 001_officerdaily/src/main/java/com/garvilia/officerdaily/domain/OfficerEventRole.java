/*
 * Plain mutable holder pairing an officer id with a log item id and an integer role code.
 */
package com.garvilia.officerdaily.domain;

public class OfficerEventRole {
	
	/**
	 * Fields start at zero until set, and no setter checks its value.
	 */
	private int officerId;
	private int logItemId;
	private int roleCode;
	public int getOfficerId() {
		return officerId;
	}
	public void setOfficerId(int officerId) {
		this.officerId = officerId;
	}
	public int getLogItemId() {
		return logItemId;
	}
	public void setLogItemId(int logItemId) {
		this.logItemId = logItemId;
	}
	public int getRoleCode() {
		return roleCode;
	}
	public void setRoleCode(int roleCode) {
		this.roleCode = roleCode;
	}
	

}
