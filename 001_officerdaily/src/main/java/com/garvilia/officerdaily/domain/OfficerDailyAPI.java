package com.garvilia.officerdaily.domain;

import com.garvilia.appconfig.CoreAppConfig;
import com.garvilia.appconfig.client.ConfigClient;
import com.garvilia.officerdaily.dao.command.OfficerDailyDaoI;
import com.garvilia.usermanager.domain.Personnel;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * All state lives in static fields, so every instance shares one daily, one DAO and one config. A
 * setter called through any instance changes them for all instances, and the last call wins.
 */
public class OfficerDailyAPI {

	private static OfficerDaily officerDaily;

	private static OfficerDailyDaoI odDao;

	private static OfficerDailyConfig odConfig;

	private static Logger log = Logger.getLogger(OfficerDailyAPI.class.getName());

	public OfficerDailyConfig getOdConfig() {
		return odConfig;
	}

	public void setOdConfig(OfficerDailyConfig odConfig) {
		this.odConfig = odConfig;
	}

	public OfficerDailyDaoI getOdDao() {
		return odDao;
	}

	public void setOdDao(OfficerDailyDaoI odDao) {
		this.odDao = odDao;
	}

	public OfficerDaily getOfficerDaily() {
		return officerDaily;
	}

	/**
	 * get the officer daily object for the given Daily ID.
	 * 
	 * @param id
	 *            number in Daily table.
	 * @return the matching daily object.
	 */
	public OfficerDaily getOfficerDaily(Integer id) {
		return odDao.getOfficerDaily(id);
	}

	/**
	 * get the officer daily object for the given dailyNumber and ori.
	 * 
	 * @param dailyNumber
	 *            as pulled out of the Daily.
	 * @param ori
	 *            for the agency.
	 * @return the matching daily object.
	 */
	public OfficerDaily getOfficerDaily(String dailyNumber, String ori) {
		return odDao.getOfficerDaily(dailyNumber, ori);
	}

	
	
	public void setOfficerDaily(OfficerDaily officerDaily) {
		this.officerDaily = officerDaily;
	}

	/**
	 * Only the config for the ori is loaded here. The DAO and the current daily must be set
	 * separately before any method that uses them is called.
	 */
	public static OfficerDailyAPI startOfficerDaily(String ori) {
		OfficerDailyAPI api = new OfficerDailyAPI();
		ConfigDAO aConfigDAO = new ConfigDAO();
		api.setOdConfig(aConfigDAO.loadConfigData(ori));
		return api;
	}

	public District getDistrict() {
		return officerDaily.getDistrict();
	}

	public void setDistrict(District dis) {
		officerDaily.setDistrict(dis);
	}

	public Supervisor getSupervisor() {
		return officerDaily.getSupervisor();
	}

	public void setSupervisor(Supervisor superv) {
		officerDaily.setSupervisor(superv);
	}

	/**
	 * @return the DailyLogEvent object for the given daily log event id number
	 */
	public DailyLogEvent getDailyLogEvent(int id) {
		Set<DailyLogEvent> dles = this.getDailyLogEvents();
		// Searches the in-memory events of the current daily, not the database. Returns the first
		// event with a matching id, or null when none matches.
		for (DailyLogEvent d : dles) {
			if (d.getId() == id) {
				return d;
			}
		}
		return null;
	}

	public Set<DailyLogEvent> getDailyLogEvents() {
		return officerDaily.getDailyLogEvents();
	}

	/**
	 * get dailyLogEvents from DB
	 */
	public Set getDailyLogEvents(Integer dailyId) {
		log.debug("odailyid = '" + dailyId + "'");
		return odDao.getDailyLogEvents(dailyId);
	}

	/**
	 * Mark the actions of the current officer daily that belong to the given
	 * event as deleted.
	 * 
	 * @param evtId
	 */
	public void deleteActionsForEvent(int evtId) {
		for (Iterator o = officerDaily.getActions().iterator(); o.hasNext();) {
			Action aa = (Action) o.next();
			if (aa.getEventId() == evtId) {
				// This is a soft delete: the action stays in the collection with its flag and date
				// set. Nothing is written to the database here.
				aa.setDeletedDate(new Date(System.currentTimeMillis()));
				aa.setDeletedFlag("Y");
			}
		}
	}

	/**
	 * @return all Action objects for the given EventId. Note that the DAO
	 *         object is used to return the list of actions instead of looking
	 *         into the officerDaily object for the actions.
	 */
	@SuppressWarnings("unchecked")
	public ArrayList getActionsForEvent(int evtId) {
		return odDao.getOfficerActionsForEvent(evtId);
	}

	public ArrayList getActionsForDaily(Integer dailyid) {
		return odDao.getActionsForDaily(dailyid);
	}

	public ArrayList getTimeActivityForDaily(Integer dailyid) {
		return odDao.getTimeActivityForDaily(dailyid);
	}

	public void setDailyLogEvents(Set dailyLogItems) {
		officerDaily.setDailyLogEvents(dailyLogItems);
	}

	public String getStatus() {
		return officerDaily.getStatus();
	}

	public void setStatus(String stat) {
		officerDaily.setStatus(stat);
	}

	public void startShift(Shift shif) {
		officerDaily.startShift(shif);
	}

	public Shift getShift() {
		return officerDaily.getShift();
	}

	public DailyLogEvent saveEvent(DailyLogEvent evt) {
		if (evt==null){
			return evt;
		} else {
			// A positive id means the event is already stored, so it is updated instead of
			// inserted and is returned without being linked to the current daily.
			if (evt.getId()>0){
				log.info("You called for a save Event, but this just needs update!");
				odDao.updateEvent(evt);
				return evt;
			}
		}
		try {
			log.info("set event daily number with "+officerDaily.getDailyNumber());
			// Links the new event to the current daily before the insert, so the current daily
			// must already have its id. If the insert fails, the error is only logged and the
			// unsaved event is returned.
			evt.setOfficerDailyId(officerDaily.getId());
			evt = odDao.saveEvent(evt);
		} catch (Exception e) {
			log.error("saveEvent API error ", e);
		}
		return evt;
	}

	public static DailyLogEvent updateEvent(DailyLogEvent evt) {
		try {
			log.info("OfficerDailyAPI.updateEvent with event id "+evt.getId());
			evt = odDao.updateEvent(evt);
		} catch (Exception e) {
			log.error("updateEvent API error ", e);
		}
		return evt;
	}
	
	public static Action updateAction(Action a) {
		try {
			log.info("update Action with dailyNumber ="+(officerDaily == null ? null : officerDaily.getDailyNumber()));
			log.info("OfficerDailyAPI.updateAction with event id "+a.getId());
			a = odDao.updateAction(a);
		} catch (Exception e) {
			log.error("updateAction API error ", e);
		}
		return a;
	}
	
	public TimeActivity updateTimeActivity(TimeActivity ta) {
		try {
			log.info("update TimeActivity with dailyNumber ="+(officerDaily == null ? null : officerDaily.getDailyNumber()));
			log.info("OfficerDailyAPI.updateTimeActivity with event id "+ta.getTimeActivityId());
			ta = odDao.updateTimeActivity(ta);
		} catch (Exception e) {
			log.error("updateTimeActivity API error ", e);
		}
		return ta;
	}
	
	public static  MonitoredLocation updateMonitoredLocation(MonitoredLocation mloc){
		try {
			log.info("OfficerDailyAPI.updateMonitoredLocation with  id "+mloc.getId());
			mloc = odDao.updateMonitoredLocation(mloc);
		} catch (Exception e) {
			log.error("updateAction API error ", e);
		}
		return mloc;
	}

	public DailyLogEvent addEvent(DailyLogEvent evt) {
		try {
			// Unlike saveEvent, this does not set the daily id on the event. An event with a
			// positive id is updated but not added to the in-memory set.
			if (evt.getId()>0){
				log.info("YOU ASKED FOR ADD EVENT BUT YOU ONLY NEED TO UPDATE!!"); 
				evt = this.updateEvent(evt);
				return evt;
			}
			log.info("about to do a save event");
			evt = odDao.saveEvent(evt);

			// The event returned by the DAO is the one added, so the in-memory set holds the
			// stored copy.
			officerDaily.addDailyLogEvent(evt);
			log.info("added Event with id = "+evt.getId());
		} catch (Exception e) {
			log.error("Exception adding event!", e);
		}
		return evt;
	}

	public void setLogItems(ArrayList logitems) {
		officerDaily.setDailyLogEvents(new HashSet<DailyLogEvent>(logitems));
	}

	public int getAgencyId() {
		return 123;
	}

	public String getOfficerDailyComments() {
		return officerDaily.getComments();
	}

	public void setOfficerDailyComments(String comment) {
		officerDaily.setComments(comment);
	}

	public Assignment getAssignment() {
		return officerDaily.getAssignment();
	}

	public void setAssignment(Assignment assment) {
		officerDaily.setAssignment(assment);
	}

	public java.util.Date getOfficerDailyDate() {
		return officerDaily.getDate();
	}

	public void setDate(java.sql.Date d) {
		officerDaily.setDate(d);
	}

	public Personnel getReportingOfficer1() {
		return officerDaily.getReportingOfficer1();
	}

	/**
	 * this method returns the personnel who is the reporting officer per the
	 * given id. the Id should relate to the personnelId field of the found
	 * reporting officer.
	 * 
	 * @param id
	 *            of the reporting officer.
	 * @return Personnel if found, otherwise null; throws the exception if the
	 *         personnel list holds one.
	 */
	public Personnel getReportingOfficer(int id) throws Exception {
		List<Personnel> offs = getOdConfig().getPersonnelList();
		// A server error comes back as an Exception in the first slot of the personnel list. It is
		// rethrown here so it is not read as a person.
		if (offs != null && offs.size()>0 && offs.get(0) instanceof Exception){
			throw (Exception) offs.get(0);
		}
		if (offs == null) {
			return null;
		}
		for (Personnel ro : offs) {
			if (ro.getPersonnelId() == id) {
				return ro;
			}
		}
		return null;
	}

	public void setReportingOfficer1(Personnel ro) {
		officerDaily.setReportingOfficer1(ro);
	}

	public Personnel getReportingOfficer2() {
		return officerDaily.getReportingOfficer2();
	}

	public void setReportingOfficer2(Personnel ro) {
		officerDaily.setReportingOfficer2(ro);
	}

	public void setShift(Shift sh) {
		officerDaily.setShift(sh);
	}

	/**
	 * create and return a new officerDaily
	 */
	public static OfficerDaily create() {
		return new OfficerDaily();
	}

	/**
	 * ties the given action to the event, saves it and adds it to the current
	 * daily
	 * 
	 * @param eventId
	 * @param a
	 */
	public Action addAction(int eventId, Action a) {
		a.setEventId(eventId);
		Action na = saveAction(a);
		officerDaily.addAction(na);
		return na;
	}

	/**
	 * search the officer dailies of the configured ori for the given officer
	 * and date range
	 * 
	 * @return
	 */
	public ArrayList getOfficerDailySearchList(int officerId, java.sql.Date from, java.sql.Date to) {
		// The ori comes from the loaded config settings, not from an argument.
		ArrayList a1 = odDao.getOfficerDailySearchList(this.getOdConfig()
				.getSettings().getOri(), officerId, from, to);
		return a1;
	}
	
	public ArrayList getOfficerDailyListActive(String ori, int officerId) {
		ArrayList a1 = odDao.getOfficerDailyListActive(ori, officerId);
		// Errors arrive as an Exception in the first element. They are only logged, and the list
		// is still returned, so callers must check that first element themselves.
		if (a1!=null && a1.size()>0 && a1.get(0) instanceof Exception){
			log.error("API received Exception from Server!", (Exception) a1.get(0));
		}
		return a1;
	}

	public ArrayList saveOfficerDaily(OfficerDaily od) {
		ArrayList rc = null;
			try {
				log.info("about to do a save officer daily");
				rc = odDao.saveOfficerDaily(od);
				log.info("result of save officerdaily = "+rc.toString());
				// now update the daily ID and dailynumber with the returned values
				od.setId((Integer) rc.get(0));
				od.setDailyNumber((String) rc.get(1));
				log.info("save officer daily done! daily number = "+od.getDailyNumber()+" ID: "+od.getId());
			} catch (Exception e) {
				log.error("API error at saveOfficerDaily", e);
			}
			return rc;
	}

	public ArrayList updateOfficerDaily(OfficerDaily od) {
		ArrayList rc = null;
			try {
				log.info("about to update officer daily "+od.getDailyNumber());
				rc = odDao.updateOfficerDaily(od);
				log.info("result of update officerdaily = "+rc.toString());
				log.info("update officer daily done! daily number = "+rc);
			} catch (Exception e) {
				log.error("API error at updateOfficerDaily", e);
			}
			return rc;
	}

	public void saveTimeActivity(TimeActivity ta) {
		// Ties the activity to the current daily before the insert; addTimeActivity does not do
		// this.
		ta.setOfficerDailyId(officerDaily.getId());
		try {
			odDao.saveTimeActivity(ta);
		} catch (Exception e) {
			log.error(e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * add the given Time Activity item
	 */
	public TimeActivity addTimeActivity(TimeActivity ta) {
		try {
			ta = odDao.saveTimeActivity(ta);
			// The object returned by the DAO is kept in memory, so its stored id is available for
			// later deletes.
			officerDaily.addTimeActivity(ta);
		} catch (Exception e) {
			log.error("error saving TimeActivity", e);
		}
		return ta;
	}

	/**
	 * save the given action item; the action must have an event id !!!
	 */
	public Action saveAction(Action a) {
		try {
			// Actions must belong to an event with a positive id. Otherwise the message is logged
			// and the action is returned unsaved.
			if (a.getEventId() <= 0) {
				throw new Exception("Action does not have valid event id!");
			}
			a = odDao.saveAction(a);
		} catch (Exception e) {
			log.error(e.getMessage());
		}
		return a;
	}

	public void deleteTimeActivity(TimeActivity ta) {
		try {
			Iterator taIter = this.getOfficerDaily().getTimeActivity().iterator();
			while (taIter.hasNext()){
				TimeActivity t = (TimeActivity) taIter.next();
				if (t.getTimeActivityId()==ta.getTimeActivityId()){
					// Removing through the iterator avoids a ConcurrentModificationException. The
					// in-memory removal happens before the database delete, so a failed delete
					// leaves the two out of step.
					taIter.remove();
					odDao.deleteTimeActivity(ta);
				}
			}
		} catch (Exception e) {
			log.info("Not able to delete time activity...");
		}
	}

	/**
	 * update the daily status
	 * @param dailyNumber (pulled from OD)
	 * @param ori given for agency
	 * @param status is the one to update to
	 */
	public void updateDailyStatus(String dailyNumber, String ori, String status) {
		log.info("Update dailystatus to: "+status);
		try {
			// Reloads the daily from the database, so only the status changes and no unsaved
			// in-memory edits are written. updateOfficerDaily logs its own errors.
			OfficerDaily od = odDao.getOfficerDaily(dailyNumber,ori);
			od.setStatus(status);
			this.updateOfficerDaily(od);
		} catch (Exception e) {
			log.error("Error updating Daily status!", e);
		}
	}
	
	public void updateDailyStatus(Integer dailyId, String status){
		log.info("updating daily status to: "+status);
		try {
			OfficerDaily o = odDao.getOfficerDaily(dailyId);
			o.setStatus(status);
			this.updateOfficerDaily(o);
		} catch (Exception e) {
			log.error("Error updating Daily status!", e);
		}
	}

	public String runReport(String cmd) {
		 return odDao.RunReport(cmd);
	}
	public void DisplayReport(String szFileName) {
		odDao.DisplayReport(szFileName);
	}
	public boolean DisplayReportDialog() {
		return odDao.DisplayReportDialog();
	}
	public char GetParameter(String szLabel, char defValue) {
		return odDao.GetParameter(szLabel,defValue);
	}
	public String GetParameter(String szLabel, String defValue) {
		return odDao.GetParameter(szLabel,defValue);
	}
	public int GetParameter(String szLabel, int defValue) {
		return odDao.GetParameter(szLabel,defValue);
	}
    public boolean GetParameter(String szLabel, boolean defValue) {
        return odDao.GetParameter(szLabel, defValue);
    }
    
    /**
     * Asks the config client whether the event import feature is enabled.
     * @return true if enabled; false when not enabled or when the configuration can not be retrieved
     */
    public static boolean getEventImportEnabled () {
        try {
            // Any failure while reading the config, including a missing entry, makes the feature
            // count as disabled.
            CoreAppConfig config = ConfigClient.getCoreAppConfig("EventImporter");
            return config.isEnabled();
        } catch ( Exception e) {
            log.info("Info - OD Event Import enabled can not be retrieved from configuration!",e);
            return false;
        }
    }

}
