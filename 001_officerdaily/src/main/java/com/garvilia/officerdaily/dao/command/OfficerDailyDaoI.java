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

/**
 * Data access for dailies, log events, actions, time activities, action types and ticket type
 * maps. The report and GetParameter methods match CommandHandlerI in signature.
 */
public interface OfficerDailyDaoI {

    /**
     * The daily date is passed as a String here, while the search methods take java.sql.Date.
     */
    public OfficerDaily getOfficerDaily(String officerId, String dailyDate);

    public OfficerDaily getOfficerDaily(Integer dailyId);

    public ArrayList<DailySearchHelper> getOfficerDailySearchList(String criteria, int flag, Date startDate, Date endDate);

    public ArrayList<OfficerDaily> getOfficerDailyListActive(String criteria, int daysback);

    public OfficerDaily getOpenOfficerDaily(String officerId, int daysback);

    public Set getDailyLogEvents(Integer dailyId);

    /**
     * The list returned on save or update has no element type, so callers must know what it holds.
     */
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

    public ArrayList<ActionType> getActionTypesForCategory(String criteria, int daysback);

    public ArrayList<ActionType> getActionTypes(String criteria);

    public ActionType getActionType(int criteria);

    public ArrayList<Action> getActionsForDaily(Integer criteria);

    public ArrayList<TimeActivity> getTimeActivityForDaily(Integer dailyID);

    public ArrayList<TicketTypeMap> getTicketTypeMaps(String criteria);

    public TicketTypeMap updateTicketTypeMap(TicketTypeMap ticketTypeMap);

    public int saveReportingOfficer(Personnel personnel);

    public Integer index(Properties indexValues);

    public String RunReport(String transactionString);

    public void DisplayReport(String string);

    boolean DisplayReportDialog();

    /**
     * The second argument sits where CommandHandlerI takes the default value, whatever its name
     * here.
     */
    public char GetParameter(String string, char paramName);

    public String GetParameter(String string, String paramName);

    public int GetParameter(String string, int paramName);

    public boolean GetParameter(String string, boolean paramName);
}
