/*
 * Holds the state of the daily being worked on: the current OfficerDaily, the signed-in workflow
 * user, the ori and the OfficerDailyAPI used for status updates. One shared instance is created
 * lazily by getInstance(ori) and then read back with getInstance(). The class also defines the
 * workflow source name, return codes and status strings used across daily processing. setUser and
 * setOdAPI must be called before getActiveUser and updateDailyStatus.
 */
package com.garvilia.officerdaily.domain;

import com.garvilia.workflow.domain.WorkflowUser;

import java.text.SimpleDateFormat;

/**
 * Control object for daily processing.
 *  Holds the current daily data
 *
 */
public class DailyController {

  private OfficerDaily officerDaily;
  private WorkflowUser user;
  private OfficerDailyAPI odAPI;
  /**
   * Null until getInstance(String) first runs.
   */
  private static DailyController instance;
  private String ori;
  



	public static final String WORKFLOW_SOURCE = "DAILY";
	
	public static final int RET_OK = 1;
	public static final int RET_DELETE = 9;
	public static final int RET_CANCEL = 0;

	
	public static final String STATUS_ACTIVE = "ACTIVE";
	public static final String STATUS_END_SHIFT = "END_SHIFT";
	public static final String STATUS_SUBMITTED = "SUBMITTED";
	public static final String STATUS_APPROVED = "APPROVED";
	public static final String STATUS_RETURNED = "RETURNED";
	public static final String STATUS_NOTHING = "";


	/**
	 * The constant name differs from the stored text: the value written is CLOSED.
	 */
	public static final String STATUS_CONVERTED = "CLOSED";

	/**
	 * Static formatter shared by all callers; it gives 24-hour hour:minute text, e.g. 14:05.
	 */
	public static SimpleDateFormat timeFormatterHHmm = new SimpleDateFormat("HH:mm");



  
  /**
   * use this for singleton access.
   * @return dc - daily controller
   */
 public static DailyController getInstance() {
	    // Returns null if getInstance(String) has not been called yet.
	    return instance;
	  }



	  public static DailyController getInstance(String orival) {
	      // Only the first call creates the instance and sets its ori; later calls return the same
	      // object and ignore their argument.
	      if (instance == null) {
	        instance = new DailyController();
		    instance.setOri(orival);
	      }
	      return instance;
	    }



  public DailyController() {



  }


	public  com.garvilia.workflow.domain.WorkflowUser getUser() {
		return user;
	}

	public  com.garvilia.workflow.domain.WorkflowUser getActiveUser() {
		// Prefers the delegate user when one is set and otherwise returns the signed-in user;
		// throws if setUser has not been called.
		if (getUser().getDelegateUser() != null) {
			return getUser().getDelegateUser();
		} else {
			return getUser();
		}
	}

	public  void setUser(com.garvilia.workflow.domain.WorkflowUser usr) {
		user = usr;
	}


	public  OfficerDaily getOfficerDaily() {
	return officerDaily;
}

public  void setOfficerDaily(OfficerDaily officerDaily) {
	this.officerDaily = officerDaily;
}





public void updateDailyStatus(String dn, String status){
	// Passes dn and the status together with this controller's ori; setOdAPI must have been called
	// first, or this throws.
	odAPI.updateDailyStatus(dn, ori, status);
}


private void closeDaily() {

}

private void setViewStatus(String status) {

}


/**
 * @return the ori
 */
public String getOri() {
	return ori;
}



/**
 * @param oriVal the ori to set
 */
public void setOri(String oriVal) {
	this.ori = oriVal;
}



public OfficerDailyAPI getOdAPI() {
	return odAPI;
}



public void setOdAPI(OfficerDailyAPI odapi) {
	this.odAPI = odapi;
}

}
