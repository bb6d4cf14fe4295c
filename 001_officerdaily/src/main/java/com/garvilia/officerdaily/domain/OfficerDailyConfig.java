package com.garvilia.officerdaily.domain;

import com.garvilia.domain.ConfiguredList;
import com.garvilia.equipment.domain.EquipmentClient;
import com.garvilia.equipment.domain.EquipmentType;
import com.garvilia.usermanager.domain.Personnel;

import java.awt.Color;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * The Class OfficerDailyConfig.
 */
public class OfficerDailyConfig implements Serializable {

    private int id;
    /**
     * Most list getters below query configDAO or the controller by the current ori on every call.
     * They do not read these fields, so a value passed to a setter such as setShiftList is not
     * what getShiftList returns.
     */
    private ArrayList areaList = new ArrayList();
    private ArrayList shiftList = new ArrayList();
    private ArrayList officerList = new ArrayList();
    private ArrayList equipmentList = new ArrayList();
    private ArrayList equipmentTypesList = new ArrayList();
    private ArrayList assignmentList = new ArrayList();
    private ArrayList supervisorList = new ArrayList();
    private ArrayList<EventType> eventTypesList = new ArrayList<EventType>();
    private ArrayList<EventRole> eventRoleList = new ArrayList<EventRole>();
    private ArrayList monitoredLocationsList = new ArrayList();
    private ArrayList configurableLists = new ArrayList();
    private ArrayList<ActionType> actionTypes = new ArrayList<ActionType>();
	private ArrayList<TicketTypeMap> ticketTypeMaps = new ArrayList<TicketTypeMap>();

    private ArrayList actionCategories = new ArrayList();
    private ArrayList timeCategories = new ArrayList();

    private String agencyName;
    private String reportTemplateLocation = "c:/data/reports/";
    private OfficerDailyConfigSettings settings;
    private ArrayList defaultEquipmentIssueList = new ArrayList();

    /**
     * These colors are public static and not final. Reassigning one changes it for every instance
     * and every caller in the JVM.
     */
    public static Color WORK_COLOR_ACTIVE = Color.green;
    public static Color WORK_COLOR_END_SHIFT = new Color(225, 216,138);
    public static Color WORK_COLOR_SUBMITTED = Color.LIGHT_GRAY;
    public static Color WORK_COLOR_APPROVED = Color.WHITE;
    public static Color WORK_COLOR_RETURNED = new Color(205, 109, 109);

    private static Logger log = Logger.getLogger(OfficerDailyConfig.class.getName());
    /**
     * Each instance builds its own ConfigDAO unless setConfigDAO replaces it. The save and update
     * methods below go through this instance, but the static getPersonnelList(String) and the
     * action type and ticket map getters do not.
     */
    private ConfigDAO configDAO = new ConfigDAO();

    /**
	 * @return the configDAO
	 */
	public ConfigDAO getConfigDAO() {
		return configDAO;
	}

	/**
	 * @param configDAO the configDAO to set
	 */
	public void setConfigDAO(ConfigDAO configDAO) {
		this.configDAO = configDAO;
	}

	/**
     * Load config.
     */
    public void loadConfig(){
        agencyName = "";
    }
    
    public void refreshServerCache() {
    	configDAO.refreshServerCache();
    }
    
    public ArrayList getDefaultEquipmentIssueList() {
        return defaultEquipmentIssueList;
    }

    public void setDefaultEquipmentIssueList(ArrayList defaultEquipmentIssueList) {
        this.defaultEquipmentIssueList = defaultEquipmentIssueList;
    }

    public void updateTicketTypeMap(TicketTypeMap ttm) {
		 configDAO.updateTicketTypeMap(ttm);
	}
  
    public void updateConfigSettings(OfficerDailyConfigSettings s) {
        configDAO.updateConfigSettings(s);
    }

    public void updateActionType(ActionType at) {
        configDAO.updateActionType(at);
    }

    public EventType saveEventType(EventType et) {
        return configDAO.saveEventType(et);
    }

    public TimeCategory saveTimeCategory(TimeCategory t) {
        return configDAO.saveTimeCategory(t);
    }

    public ActionType saveActionType(ActionType t) {
        return configDAO.saveActionType(t);
    }

    public ActionCategory saveActionCategory(ActionCategory t) {
        return configDAO.saveActionCategory(t);
    }

    public ConfiguredList saveConfigItem(ConfiguredList c){
        return configDAO.saveConfigListItem(c);
    }

    public void updateActionCategory(ActionCategory ac) {
        configDAO.updateActionCategory(ac);
    }

    public ConfiguredList updateConfigItem(ConfiguredList et) {
        return configDAO.updateConfigItem(et);
    }

    public void updateEventType(EventType et) {
        configDAO.updateConfigItem(et);
    }

    /**
     * The name match ignores case. If several event types match, the last one in the list wins,
     * and a null or unmatched name returns null. Each call queries the DAO again.
     */
    public EventType getEventType(String evtName){
        EventType eType = null;
        for (EventType ev : getEventTypesList()){
            if (ev.getName().equalsIgnoreCase(evtName)){
                eType = ev;
            }
        }
        return eType;
    }

    /**
     * Matching works as in getEventType(String). Only when nothing matches and forceCreate is true
     * is a new type built, using evtName for both factory arguments, and then saved.
     */
    public EventType getEventType(String evtName, boolean forceCreate) {
        EventType eType = null;
        for (EventType ev : getEventTypesList()) {
            if (ev.getName().equalsIgnoreCase(evtName)) {
                eType = ev;
            }
        }
        if (eType == null && forceCreate){
            try {
                EventType etnew = EventType.createEventType(evtName, evtName);
                // This fills in the controller's current ori only when the factory left it unset,
                // so a type created without an ori is never saved.
                if (etnew.getOri() == null){
                    etnew.setOri(DailyController.getInstance().getOri());
                }
                // The returned value is whatever the DAO hands back from the save, not etnew
                // itself.
                eType = saveEventType(etnew);
            }catch (Exception e) {
                log.error("Error creating forced event type for: " + evtName);
            }
        }
        return eType;
    }

    /**
     * Gets the users list.
     *
     * @return the users list
     */
    public  List getPersonnelList() {
        String ori = DailyController.getInstance().getOri();
        // A null ori is only logged; it is still passed to the DAO.
        if (ori == null) {
            log.error("ori is null for user !");
        }
        return configDAO.getPersonnelList(ori);

    }

    /**
     * Gets the active Personnel only, otherwise same as getPersonnelList()
     *
     * @param activeOnly
     * @return
     */
    public List getPersonnelList(boolean activeOnly) {
        String ori = DailyController.getInstance().getOri();
        if (ori == null){
            log.error("ori is null for user !");
        }
        // With activeOnly false this is the same query as getPersonnelList().
        if (!activeOnly) {
            return  configDAO.getPersonnelList(ori);
        }else {
            ArrayList<Personnel> actives = new ArrayList<Personnel>();
            // This runs a second lookup through getPersonnelList(), which reads the ori again. A
            // person is kept only if active and not deleted; for example, an active person flagged
            // deleted is dropped.
            Iterator pIt = getPersonnelList().iterator();
            while(pIt.hasNext()) {
                Personnel ro = (Personnel) pIt.next();
                if (ro.isActive() && !ro.isDeleted()) {
                    actives.add(ro);
                }
            }
            return actives;
        }
    }

    /**
     * Gets the usersList, passing in ori
     *
     * @param ori the ori
     * @return the users list
     */
    public static List getPersonnelList(String ori) {
        if (ori == null){
            log.error("ori is null for user !");
        }
        // This uses a fresh ConfigDAO, never one set on an instance through setConfigDAO, so it
        // can be called without an OfficerDailyConfig.
        ConfigDAO cDao = new ConfigDAO();
        return cDao.getPersonnelList(ori);
    }


    /**
     * Gets ReportingOfficer by PersonnelId
     * @param id
     * @return
     */
    public Personnel getReportingOfficer ( int id){
       // The search runs over the full personnel list, inactive and deleted entries included, with
       // one DAO query per call. It returns the first entry whose id matches, or null.
       Iterator pIt = getPersonnelList().iterator();
        while(pIt.hasNext()) {
            Personnel ro = (Personnel) pIt.next();
            if (ro.getPersonnelId() == id){
                return ro;
            }
        }
        return null;
    }

  

    /**
     * Sets the user list.
     *
     * @param officers the new user list
     */
    public void setOfficerList(ArrayList officers) {
        this.officerList = officers;
    }

    /**
     * Gets the shift list.
     *
     * @return the shift list
     */
    public ArrayList getShiftList() {
        String ori = DailyController.getInstance().getOri();
        return configDAO.getShiftList(ori);
    }

    /**
     * Sets the shift list.
     *
     * @param shifts the new shift list
     */
    public void setShiftList(ArrayList shifts) {
        this.shiftList = shifts;
    }

    /**
     * Gets the monitored locations list.
     *
     * @return the monitored locations list
     */
    public ArrayList getMonitoredLocationsList() {
        String ori = DailyController.getInstance().getOri();
        return configDAO.getMonitoredLocationsList(ori);
    }

    /**
     * Sets the monitored locations list.
     *
     * @param monitoredLocations the new monitored locations list
     */
    public void setMonitoredLocationsList(ArrayList monitoredLocations) {
        this.monitoredLocationsList = monitoredLocations;
    }

    public void addMonitoredLocation(MonitoredLocation m){
        // The location is saved first, so a save that throws leaves the local list unchanged. The
        // local list is not what getMonitoredLocationsList returns.
        configDAO.saveMonitoredLocation(m);
        monitoredLocationsList.add(m);
    }

    public void removeMonitoredLocation(MonitoredLocation m){
        // This is a soft delete: the record is kept with its deleted flag set to "Y" and persisted
        // through updateConfigItem.
        m.setDeletedFlag("Y");
        configDAO.updateConfigItem(m);
        monitoredLocationsList.remove(m);
    }

    /**
     * Gets the assignment list.
     *
     * @return the assignment list
     */
    public ArrayList getAssignmentList() {
        String ori = DailyController.getInstance().getOri();
        return configDAO.getAssignmentList(ori);
    }

    /**
     * Sets the assignment list.
     *
     * @param assignments the new assignment list
     */
    public void setAssignmentList(ArrayList assignments) {
        this.assignmentList = assignments;
    }
    /**
     * Gets the district list.
     *
     * @return the district list
     */
    public ArrayList getDistrictList() {
        String ori = DailyController.getInstance().getOri();
        return configDAO.getDistrictList(ori);
    }

    /**
     * Sets the area list.
     *
     * @param areas the new area list
     */
    public void setAreaList(ArrayList areas) {
        this.areaList = areas;
    }

    /**
     * Gets the supervisor list.
     *
     * @return the supervisor list
     */
    public ArrayList getSupervisorList() {
        String ori = DailyController.getInstance().getOri();
        return configDAO.getSupervisorList(ori);
    }

    /**
     * Sets the supervisor list.
     *
     * @param supervisors the new supervisor list
     */
    public void setSupervisorList(ArrayList supervisors) {
        this.supervisorList = supervisors;
    }

    /**
     * Sets the equipment list.
     *
     * @param equipment the new equipment list
     */
    public void setEquipmentList(ArrayList equipment) {
        this.equipmentList = equipment;
    }

    /**
     * Gets the equipment type list.
     *
     * @return the equipment type list
     */
    public ArrayList<EquipmentType> getEquipmentTypeList() {
        String ori = DailyController.getInstance().getOri();

        ArrayList<EquipmentType> list = null;
        // Equipment types come from EquipmentClient, not configDAO. Any exception is logged and
        // null is returned, so callers must handle null as well as an empty list.
        try {
            list = EquipmentClient.getEquipmentTypeList(ori);
        } catch (Exception e) {
            log.error("Exception in OfficerDailyConfig.getEquipmentTypeList() ", e);
        }
        return list;
    }

    /**
     * Gets the time category list.
     *
     * @return the time category list
     */
    public ArrayList getTimeCategoryList() {
        String ori = DailyController.getInstance().getOri();
        return configDAO.getTimeCategoryList(ori);
    }

    /**
     * Sets the time category list.
     *
     * @param timeCats the new time category list
     */
    public void setTimeCategoryList(ArrayList timeCats) {
        this.timeCategories = timeCats;
    }

    public ArrayList<TimeCategoryReportType> getTimeReportTypes() {
        String ori = DailyController.getInstance().getOri();
        return configDAO.getTimeReportTypeList(ori);
    }

    public ArrayList<EventRole> getEventRolesList() {
        String ori = DailyController.getInstance().getOri();
        return configDAO.getEventRolesList(ori);
    }

    /**
     * Gets the active event type list.
     *
     * @return the event types list
     */
    public ArrayList<EventType> getEventTypesList(boolean activeOnly) {
        String ori = DailyController.getInstance().getOri();
        // Only types whose isActive() is true are kept, in DAO order. With activeOnly false the
        // result equals getEventTypesList().
        if (activeOnly) {
            ArrayList<EventType> result = new ArrayList<EventType>();
            for (EventType et : configDAO.getEventTypeList(ori)) {
                if (et.isActive()) {
                    result.add(et);
                }
            }
            return result;
        }else {
            return getEventTypesList();
        }
    }
    public ArrayList<EventType> getEventTypesList() {
        String ori = DailyController.getInstance().getOri();
        return configDAO.getEventTypeList(ori);

    }
    /**
     * Sets the event types list.
     *
     * @param eventTypes the new event types list
     */
    public void setEventTypesList(ArrayList eventTypes) {
        this.eventTypesList = eventTypes;
    }

    public ArrayList<ActionCategory> getActionCategories() {
        String ori = DailyController.getInstance().getOri();
       return configDAO.getActionCategoryList(ori);
    }
    /**
     * Sets the action categories.
     *
     * @param categories the new action categories
     */
    public void setActionCategories(ArrayList categories) {
        this.actionCategories = categories;
    }

    /**
     * Gets the action types.
     *
     * @return the action types
     */
    public ArrayList<ActionType> getActionTypes() {
        // These calls go through the controller's OdDao, so replacing configDAO with setConfigDAO
        // does not change what they return.
        return DailyController.getInstance().getOdAPI().getOdDao().getActionTypes(DailyController.getInstance().getOri());
    }

    /**
     * Gets the action types for categoryType.
     *
     * @return the action types
     */
    public ArrayList<ActionType> getActionTypes(ActionCategory category) {
        // category must not be null, because its id is read directly.
        return getActionTypesForCategory(DailyController.getInstance().getOri(), category.getId());
    }

    public ArrayList<ActionType> getActionTypesForCategory(String ori, int catId){
        return DailyController.getInstance().getOdAPI().getOdDao().getActionTypesForCategory(ori, catId);
    }

    public ActionType getActionType(int atId) {
    	return DailyController.getInstance().getOdAPI().getOdDao().getActionType(atId);
    }
    /**
     * Sets the action types.
     *
     * @param actTypes the new action types
     */
    public void setActionTypes(ArrayList actTypes) {
        this.actionTypes = actTypes;
    }

    /**
     * Gets the ticket type maps.
     *
     * @return the ticket type maps
     */
    public ArrayList<TicketTypeMap> getTicketTypeMaps() {
		return DailyController.getInstance().getOdAPI().getOdDao().getTicketTypeMaps(
				DailyController.getInstance().getOri());
	}

    /**
     * Gets the agency name.
     *
     * @return the agency name
     */
    public String getAgencyName() {
        return agencyName;
    }

    /**
     * Sets the agency name.
     *
     * @param agency the new agency name
     */
    public void setAgencyName(String agency) {
        this.agencyName = agency;
    }

    /**
     * Gets the report template location.
     *
     * @return the report template location
     */
    public String getReportTemplateLocation() {
        return reportTemplateLocation;
    }

    /**
     * Sets the report template location.
     *
     * @param reportLocation the new report template location
     */
    public void setReportTemplateLocation(String reportLocation) {
        this.reportTemplateLocation = reportLocation;
    }

    /**
     * Sets the time categories.
     *
     * @param timeCats the new time categories
     */
    public void setTimeCategories(ArrayList timeCats) {
        this.timeCategories = timeCats;
    }

    /**
     * Gets the id.
     *
     * @return the id
     */
    public int getId() {

        return id;
    }

    /**
     * Sets the id.
     *
     * @param id the new id
     */
    public void setId(int id) {
        this.id = id;
    }

    public OfficerDailyConfigSettings getSettings() {
        return settings;
    }

    public void setSettings(OfficerDailyConfigSettings settings) {
        this.settings = settings;
    }


    /**
     * The result is never null and keeps input order. Only ConfiguredList elements that report
     * active are copied; other object types are dropped without notice. A null or empty input
     * returns an empty list.
     */
    public static ArrayList getActiveList(ArrayList cl){
        ArrayList listOut = new ArrayList();
        try{
            if (cl != null && cl.size() > 0){
                Iterator clIt = cl.iterator();
                while (clIt.hasNext()){
                    Object o = clIt.next();
                    if ((o instanceof ConfiguredList) && ((ConfiguredList)o).isActive()) {
                        listOut.add(o);
                    }
                }
            }else {
                // An empty input is logged at error level even though the empty result is valid.
                log.error("Configure List is empty!");
            }

        }catch (Exception e){
            // If iteration fails partway, the items collected so far are returned.
            log.error("Could not determine Active items for Configure List!");
        }
        return listOut ;
    }
    
    /**
     * Get a list of all active Equipment, and also sort the list alphabetically
     * @param cl
     * @return
     */
    public static ArrayList getActiveEquipmentList(ArrayList cl){
        // The filter is the same as in getActiveList, followed by a sort.
        ArrayList listOut = new ArrayList();
        try{
            if (cl != null && cl.size() > 0){
                Iterator clIt = cl.iterator();
                while (clIt.hasNext()){
                    Object o = clIt.next();
                    if ((o instanceof ConfiguredList) && ((ConfiguredList)o).isActive()) {
                        listOut.add(o);
                    }
                }
            }else {
                log.error("Equipment List is empty!");
            }

        }catch (Exception e){
            log.error("Could not determine Active items for Equipment List!");
        }
        // The sort sits outside the try, so the kept elements must be mutually Comparable.
        // Otherwise the ClassCastException reaches the caller. The ordering is whatever their
        // compareTo defines.
        Collections.sort(listOut);
        return listOut ;
    }

}
