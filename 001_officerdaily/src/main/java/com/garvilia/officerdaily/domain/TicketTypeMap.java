/*
 * Mutable record mapping a ticket type code to an action type for one ORI, with a deleted flag and
 * date. The config class fetches lists of these for the current ORI and passes single maps on for
 * update.
 */
package com.garvilia.officerdaily.domain;

import java.util.Date;

public class TicketTypeMap {
	
	Integer id;
	String ticketTypeCode;
	Integer actionTypeId;
	String ORI;
	String deletedFlag;
	Date deletedDate;
	
	/**
	 * Held apart from actionTypeId: setting either one leaves the other unchanged, so callers must
	 * keep the two in step.
	 */
	ActionType actionType;
	
	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}

	public ActionType getActionType() {
		return actionType;
	}
	public void setActionType(ActionType actionType) {
		this.actionType = actionType;
	}
	public String getTicketTypeCode() {
		return ticketTypeCode;
	}
	public void setTicketTypeCode(String ticketTypeCode) {
		this.ticketTypeCode = ticketTypeCode;
	}
	public Integer getActionTypeId() {
		return actionTypeId;
	}
	public void setActionTypeId(Integer actionTypeId) {
		this.actionTypeId = actionTypeId;
	}
	public String getORI() {
		return ORI;
	}
	public void setORI(String oRI) {
		ORI = oRI;
	}
	public String getDeletedFlag() {
		return deletedFlag;
	}
	public void setDeletedFlag(String deletedFlag) {
		this.deletedFlag = deletedFlag;
	}
	public Date getDeletedDate() {
		return deletedDate;
	}
	public void setDeletedDate(Date deletedDate) {
		this.deletedDate = deletedDate;
	}
	
}
