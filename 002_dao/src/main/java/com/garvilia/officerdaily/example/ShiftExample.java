/*
 * Runs one officer's shift through the client API against a DAO server, creating on the first run
 * for an ori what later runs only look up. The handler is wired into the static service URL,
 * ConfigDAO and a CommandDAO first; the API is then started for the ori, given the DAO and
 * registered with the DailyController. The shift saves a daily, two events and one action,
 * computes time activities from the reloaded events, and then changes the status and reads it back
 * through a search.
 */
package com.garvilia.officerdaily.example;

import com.garvilia.officerdaily.dao.command.ClientCommandHandler;
import com.garvilia.officerdaily.dao.command.GetCommand;
import com.garvilia.officerdaily.dao.command.SaveCommand;
import com.garvilia.officerdaily.dao.hibernate.CommandDAO;
import com.garvilia.officerdaily.domain.Action;
import com.garvilia.officerdaily.domain.ConfigDAO;
import com.garvilia.officerdaily.domain.DailyController;
import com.garvilia.officerdaily.domain.DailyLogEvent;
import com.garvilia.officerdaily.domain.DailySearchHelper;
import com.garvilia.officerdaily.domain.EventType;
import com.garvilia.officerdaily.domain.OfficerDaily;
import com.garvilia.officerdaily.domain.OfficerDailyAPI;
import com.garvilia.officerdaily.domain.OfficerDailyConfig;
import com.garvilia.officerdaily.domain.OfficerDailyConfigSettings;
import com.garvilia.officerdaily.domain.TimeActivity;
import com.garvilia.officerdaily.domain.TimeCategory;
import com.garvilia.officerdaily.utils.EventTimeManager;
import com.garvilia.tims.Counter;
import com.garvilia.usermanager.domain.Personnel;
import com.garvilia.usermanager.domain.PersonnelImpl;
import com.garvilia.usermanager.domain.UserManagerClient;

import java.io.File;
import java.nio.file.Files;
import java.sql.Date;
import java.sql.Time;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * An officer's shift run against a running DAO server, doing the front end's part: it wires the
 * client API, sets up what an agency administrator provides (once per ori) and logs one shift.
 * Arguments: the DAO server's URL and the agency's ori.
 */
public class ShiftExample {

    private static final int OFFICER_ID = 1001;

    public static void main(String[] args) throws Exception {
        // Each argument falls back to a default when it is missing.
        String serviceURL = args.length > 0 ? args[0] : "http://localhost:8085/";
        String ori = args.length > 1 ? args[1] : "MI1234500";
        // the API logs each step at info level, which would bury what this prints
        Logger.getRootLogger().setLevel(Level.WARN);

        ClientCommandHandler handler = new ClientCommandHandler();
        ClientCommandHandler.setServiceURL(serviceURL);
        // ConfigDAO needs the handler before the settings check below, which reads through it.
        ConfigDAO.setCommandHandler(handler);
        CommandDAO dao = new CommandDAO(handler);

        // the agency administrator's part: settings, OD counter, reporting officer
        if (ConfigDAO.getConfigData(ori) == null) {
            // Saved only when the ori has no settings yet, together with a counter for the current
            // year, so reruns leave both alone.
            OfficerDailyConfigSettings settings = new OfficerDailyConfigSettings();
            settings.setOri(ori);
            handler.processCommand(SaveCommand.create(settings));
            handler.processCommand(SaveCommand.create(Counter.create(ori, "OD", 1, Calendar.getInstance().get(Calendar.YEAR))));
        }
        // An already set property wins; otherwise a temporary file holding only this officer is
        // written and named in the property before the API starts.
        if (System.getProperty(UserManagerClient.PERSONNEL_FILE) == null) {
            File people = File.createTempFile("personnel", ".txt");
            Files.write(people.toPath(), List.of(OFFICER_ID + ",Jane Smith,Y,N"));
            System.setProperty(UserManagerClient.PERSONNEL_FILE, people.getAbsolutePath());
        }

        OfficerDailyAPI api = OfficerDailyAPI.startOfficerDaily(ori);
        api.setOdDao(dao);
        DailyController.getInstance(ori).setOdAPI(api);
        OfficerDailyConfig config = api.getOdConfig();

        Personnel officer = api.getReportingOfficer(OFFICER_ID);
        // The officer is stored only when a read by id finds nothing, so a rerun does not save it
        // twice.
        if (handler.processCommand(GetCommand.create(new PersonnelImpl(), OFFICER_ID)) == null) {
            dao.saveReportingOfficer(officer);
        }
        // Looked up by name; when it is absent, the time category is saved first and the event
        // type takes the stored category that save returns, then is replaced by its own stored
        // copy.
        EventType stop = config.getEventType("Traffic stop");
        if (stop == null) {
            TimeCategory patrol = new TimeCategory();
            patrol.setOri(ori);
            patrol.setName("PATROL");
            patrol.setDescription("Patrol");
            stop = EventType.createEventType("Traffic stop", "Traffic stop");
            stop.setOri(ori);
            stop.setTimeCategory(config.saveTimeCategory(patrol));
            stop = config.saveEventType(stop);
        }

        // the shift
        Date today = new Date(System.currentTimeMillis());
        OfficerDaily od = OfficerDailyAPI.create();
        od.setOri(ori);
        // The round trip through the yyyy-mm-dd text drops the time of day.
        od.setDate(Date.valueOf(today.toString()));
        od.setStatus(DailyController.STATUS_ACTIVE);
        od.setReportingOfficer1(officer);
        // The daily is set on the API before it is saved, and its number and id are printed only
        // after the save.
        api.setOfficerDaily(od);
        api.saveOfficerDaily(od);
        System.out.println("Daily " + od.getDailyNumber() + " saved with id " + od.getId() + " for " + officer.getName());

        // saveEvent returns the stored event, whose id the action below needs.
        DailyLogEvent first = api.saveEvent(event(stop, od.getDate(), "08:10", "08:40", "Speeding on Main St"));
        DailyLogEvent second = api.saveEvent(event(stop, od.getDate(), "09:00", "09:25", "Broken tail light"));
        System.out.println("Events " + first.getId() + " and " + second.getId() + " logged");
        // Even with no action type, the action takes the event's ids, date and on-scene time.
        Action warning = Action.createAction(null, first);
        warning.setDescription("Verbal warning");
        warning = api.addAction(first.getId(), warning);
        System.out.println("Action " + warning.getId() + " (" + warning.getDescription() + ") added to event " + warning.getEventId());

        // The events are reloaded by daily id and set back on the API before the time calculation
        // reads them.
        api.setDailyLogEvents(api.getDailyLogEvents(Integer.valueOf(od.getId())));
        ArrayList<TimeActivity> times = EventTimeManager.calcEventTime(api.getDailyLogEvents(), api.getTimeActivityForDaily(Integer.valueOf(od.getId())));
        for (TimeActivity ta : times) {
            System.out.println("Time activity " + ta.getTimeActivityId() + ": " + ta + " " + ta.getTimeAmount() + " minutes (" + ta.getFormattedTime() + ")");
        }

        // The status change goes through the controller singleton by daily number, and the daily
        // is then read again so the printed status is the stored one.
        DailyController.getInstance().updateDailyStatus(od.getDailyNumber(), DailyController.STATUS_SUBMITTED);
        System.out.println("Daily " + od.getDailyNumber() + " is " + api.getOfficerDaily(Integer.valueOf(od.getId())).getStatus());
        ArrayList<DailySearchHelper> found = api.getOfficerDailySearchList(OFFICER_ID, od.getDate(), od.getDate());
        for (DailySearchHelper dsh : found) {
            System.out.println("Search result: " + dsh + " " + dsh.getStatus());
        }
    }

    private static DailyLogEvent event(EventType et, Date date, String start, String end, String description) {
        DailyLogEvent ev = new DailyLogEvent();
        ev.setEventType(et);
        ev.setDate(date);
        // Time.valueOf needs hh:mm:ss, so seconds are appended to the hh:mm arguments.
        ev.setStartTime(Time.valueOf(start + ":00"));
        ev.setEndTime(Time.valueOf(end + ":00"));
        ev.setDescription(description);
        return ev;
    }
}
