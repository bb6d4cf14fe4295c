/*
 * Holds one logged activity entry of a daily record: when it happened, which event and daily
 * record it belongs to, its action type, a count and free-text notes, plus a soft-delete flag and
 * date. createAction builds an entry from a DailyLogEvent and an ActionType, copying the event's
 * date, id, daily id and on-scene time. compareTo lets lists of entries be sorted by category text
 * and then by type description, and it returns -1 instead of throwing when values are missing.
 */
package com.garvilia.officerdaily.domain;

import com.garvilia.coreutil.ui.CoreUtilUI;

import java.io.Serializable;
import java.sql.Time;
import java.util.Date;

import org.apache.log4j.Logger;

/**
 * Daily activity action. Log Activity display list item
 */
public class Action implements Serializable, Comparable<Action>{


	  private int id;
	  private int officerDailyId;
	  private Date actionDate;
	  /**
	   * time of action
	   */
	  private Time actionTime;
	  /**
	   * Set from the DailyLogEvent id by createAction, which ties the entry to its event.
	   */
	  private int eventId;
	  private ActionType actionType;
	  /**
	   * Starts at 1 so that a new entry counts as one occurrence; createAction sets it to 1 again.
	   */
	  private int count = 1;
	  private String comments;
	  private String description;
	  private String districtName;
	  private Date deletedDate;  
	  /**
	   * used for type sorting
	   */
	  private String typeCategory;	  
	  private String reference;
	  /**
	   * Soft-delete marker that defaults to N for a live entry; deletedDate stays null until it is
	   * set.
	   */
	  private String deletedFlag = "N"; 

	  private static Logger log = Logger.getLogger(Action.class.getName());
	  public Action(){
		  super();
	  }

	 
	  public int getId() {
	    return this.id;
	  }

	  public void setId(int idVal) {
	    this.id = idVal;
	  }

	  public int getCount() {
			return count;
		}


		public void setCount(int cnt) {
			this.count = cnt;
		}


		public String getComments() {

			return comments;
		}

		public void setComments(String comment) {
			// Passes the text through CoreUtilUI.limitStringLength with 256 as the limit before
			// storing it, so every comment stored through this setter has gone through that call.
			comment = CoreUtilUI.limitStringLength(comment,256);
			this.comments = comment;
		}

		public String getDescription() {
			return description;
		}



		public void setDescription(String descr) {
			this.description = descr;
		}


  	public ActionType getActionType() {
			return actionType;
		}

		public void setActionType(ActionType atype) {
			this.actionType = atype;
		}



		public String getTypeCategory() {
			return typeCategory;
		}

		public void setTypeCategory(String category) {
			this.typeCategory = category;
		}

		public Date getActionDate() {
			return actionDate;
		}



		public void setActionDate(Date actiondate) {
			this.actionDate = actiondate;
		}


		public Time getActionTime() {
			return actionTime;
		}


		public void setActionTime(Time actiontime) {
			this.actionTime = actiontime;
		}

		public String getDistrictName() {
			return districtName;
		}


		public void setDistrictName(String district) {
			this.districtName = district;
		}

		public int getEventId() {
			return eventId;
		}


		public void setEventId(int event) {
			this.eventId = event;
		}




	/**
	 * Either argument may be null. Without an event, the date, event id, daily id and time stay at
	 * their defaults (null or 0). Without a type, actionType stays null, and compareTo then takes
	 * its error path whenever categories tie.
	 */
	public static Action createAction(ActionType at,DailyLogEvent dEvent) {
		Action action = new Action();
		if (dEvent != null) {
			action.setActionDate(dEvent.getDate());
			action.setEventId(dEvent.getId());
			action.setOfficerDailyId(dEvent.getOfficerDailyId());
			log.info("set action daily id to " + dEvent.getOfficerDailyId());
			action.setActionTime(dEvent.getOnSceneTime());
		}
		if (at != null) {
			action.setActionType(at);					
		}
		action.setCount(1);	
		return action;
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




public String getReference() {
	return reference;
}




public void setReference(String reference) {
	this.reference = reference;
}


/**
 * @return the officerDailyId
 */
public int getOfficerDailyId() {
	return officerDailyId;
}


/**
 * @param officerDailyId the officerDailyId to set
 */
public void setOfficerDailyId(int officerDailyId) {
	this.officerDailyId = officerDailyId;
}




	/**
	 * Orders by typeCategory, then by the action type description. An action with no category
	 * sorts after one that has a category. Any failure while comparing is logged and returns -1,
	 * such as a missing action type.
	 */
	public int compareTo(Action o) {
	// first sort by category
		int typecompare = 0;
		try {
			if (o.getTypeCategory() != null) {
				// Example with the other entry in category "B": a null own category gives 1 (sorts
				// after), "A" gives a negative value, and "B" gives 0, which falls through to the
				// description compare.
				typecompare = this.getTypeCategory() == null ? 1 : this.getTypeCategory().compareTo(o.getTypeCategory());
			} else {
				// The other entry has no category: two nulls tie at 0, while an entry that has a
				// category returns -1 and sorts first.
				typecompare = this.getTypeCategory() == null ? 0 : -1;
			}
			if (typecompare != 0) {
				return typecompare;
			} else {
				// sort by activity description
				try {
					// Reached only on a category tie. A null action type or description on either
					// side throws here, and the catch below answers -1.
					int result = this.getActionType().getDescription().compareTo(o.getActionType().getDescription());
					return result;
				} catch (Exception e) {
				log.info("Error on Action Type sub sort!");
					return -1;
				}
			}
		} catch (Exception e) {
		// Catches failures outside the description compare, such as a null argument, which also
		// answer -1.
		log.debug("not able to sort this Action...");
			return -1;
		}
	}

}
