/*
 * Lists the data operations over officer dailies and their events, actions, time activities,
 * monitored locations, action types and ticket type maps, plus the same report and parameter
 * methods as CommandHandlerI. Lookups are scoped by an ori string and often an officer id. Save
 * and update of a whole daily return a raw ArrayList, while the single-entity save and update
 * methods return the entity type. Date ranges use java.sql.Date rather than java.util.Date.
 */
package com.garvilia.officerdaily.dao.command;

import com.garvilia.officerdaily.domain.Action;
import com.garvilia.officerdaily.domain.ActionType;
import com.garvilia.officerdaily.domain.DailyLogEvent;
import com.garvilia.officerdaily.domain.DailySearchHelper;
import com.garvilia.officerdaily.domain.MonitoredLocation;
import com.garvilia.officerdaily.domain.OfficerDaily;
import com.garvilia.officerdaily.domain.TicketTypeMap;
import com.garvilia.officerdaily.domain.TimeActivity;
import com.garvilia.usermanager.domain.Personnel;

import java.sql.Date;
import java.util.ArrayList;
import java.util.Properties;
import java.util.Set;

public interface OfficerDailyDaoI {

    public OfficerDaily getOfficerDaily(String dailyNumber, String ori);

    public OfficerDaily getOfficerDaily(Integer dailyId);

    /**
     * Returns DailySearchHelper rows rather than full OfficerDaily objects for the given officer
     * and from-to range.
     */
    public ArrayList<DailySearchHelper> getOfficerDailySearchList(String ori, int officerId, Date from, Date to);

    public ArrayList<OfficerDaily> getOfficerDailyListActive(String ori, int officerId);

    public OfficerDaily getOpenOfficerDaily(String ori, int officerId);

    /**
     * Returns a raw Set, so the element type is not fixed by the signature.
     */
    public Set getDailyLogEvents(Integer dailyId);

    public ArrayList saveOfficerDaily(OfficerDaily officerDaily);

    public ArrayList updateOfficerDaily(OfficerDaily officerDaily);

    public DailyLogEvent updateEvent(DailyLogEvent event);

    public Action updateAction(Action action);

    public TimeActivity updateTimeActivity(TimeActivity timeActivity);

    public MonitoredLocation updateMonitoredLocation(MonitoredLocation location);

    public DailyLogEvent saveEvent(DailyLogEvent event);

    public Action saveAction(Action action);

    public TimeActivity saveTimeActivity(TimeActivity timeActivity);

    public void deleteTimeActivity(TimeActivity timeActivity);

    public ArrayList<Action> getOfficerActionsForEvent(int eventId);

    public ArrayList<ActionType> getActionTypesForCategory(String ori, int catId);

    public ArrayList<ActionType> getActionTypes(String ori);

    public ActionType getActionType(int atId);

    public ArrayList<Action> getActionsForDaily(Integer dailyId);

    public ArrayList<TimeActivity> getTimeActivityForDaily(Integer dailyID);

    public ArrayList<TicketTypeMap> getTicketTypeMaps(String ori);

    public TicketTypeMap updateTicketTypeMap(TicketTypeMap ticketTypeMap);

    public int saveReportingOfficer(Personnel personnel);

    /**
     * Takes the same Properties payload that IndexCommand carries and returns an Integer.
     */
    public Integer index(Properties indexValues);

    public String RunReport(String transactionString);

    public void DisplayReport(String localFile);

    /**
     * Declared without public, yet interface members are public either way.
     */
    boolean DisplayReportDialog();

    public char GetParameter(String paramName, char defChar);

    public String GetParameter(String paramName, String defStr);

    public int GetParameter(String paramName, int defNum);

    public boolean GetParameter(String paramName, boolean def);
}
