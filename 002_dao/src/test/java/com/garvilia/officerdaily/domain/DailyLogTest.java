/*
 * Checks how events, actions and time activities attach to the daily that OfficerDailyAPI holds as
 * current. connect seeds agency LOG01 once with a counter, an officer, two time categories, an
 * event type for each category and an action type, then starts the API; these statics are shared
 * by all tests. Each test begins with startDaily, which saves a new daily and makes it current, so
 * calls that take no daily id act on that daily. The last test checks
 * EventTimeManager.calcEventTime, which adds up event minutes per time category into TimeActivity
 * records.
 */
package com.garvilia.officerdaily.domain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.garvilia.officerdaily.dao.TestDatabase;
import com.garvilia.officerdaily.dao.command.SaveCommand;
import com.garvilia.officerdaily.dao.server.DAOCommandHandler;
import com.garvilia.officerdaily.utils.EventTimeManager;
import com.garvilia.tims.Counter;
import com.garvilia.usermanager.domain.PersonnelImpl;

import java.math.BigDecimal;
import java.sql.Date;
import java.sql.Time;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Set;

import org.junit.BeforeClass;
import org.junit.Test;

public class DailyLogTest {

    private static DAOCommandHandler h;
    private static OfficerDailyAPI api;
    private static TimeCategory patrol;
    private static TimeCategory traffic;
    private static EventType stop;
    private static EventType crash;
    private static ActionType citation;

    private static Object save(Object o) throws Exception {
        return h.processCommand(SaveCommand.create(o, false));
    }

    /**
     * Saved straight through the handler, so the returned category carries its id.
     */
    private static TimeCategory category(String description) throws Exception {
        TimeCategory tc = new TimeCategory();
        tc.setOri("LOG01");
        tc.setDescription(description);
        return (TimeCategory) save(tc);
    }

    private static EventType type(String name, TimeCategory tc) throws Exception {
        // Name and description are the same text; each type is linked to the time category its
        // minutes count toward.
        EventType et = EventType.createEventType(name, name);
        et.setOri("LOG01");
        et.setTimeCategory(tc);
        return (EventType) save(et);
    }

    @BeforeClass
    public static void connect() throws Exception {
        h = TestDatabase.handler();
        // Without an OD counter for the agency and year, a saved daily gets no number.
        save(Counter.create("LOG01", "OD", 1, Calendar.getInstance().get(Calendar.YEAR)));
        save(PersonnelImpl.create(501, "Alpha", true, false));
        patrol = category("Patrol");
        traffic = category("Traffic");
        stop = type("Stop", patrol);
        crash = type("Crash", traffic);
        citation = (ActionType) save(ActionType.createActionType(null, "CIT", "Citation"));
        api = TestDatabase.startOfficerDaily(h, "LOG01");
    }

    /** A new saved daily, current in the API. */
    private static OfficerDaily startDaily() throws Exception {
        OfficerDaily od = OfficerDaily.create();
        od.setOri("LOG01");
        od.setDate(Date.valueOf("2026-06-01"));
        od.setReportingOfficer1(PersonnelImpl.create(501, "Alpha", true, false));
        api.saveOfficerDaily(od);
        // Making the daily current is what lets saveEvent, saveTimeActivity and the no-argument
        // getters act on it.
        api.setOfficerDaily(od);
        return od;
    }

    private static DailyLogEvent event(EventType et, String start, String end) {
        DailyLogEvent ev = new DailyLogEvent();
        ev.setEventType(et);
        ev.setDate(Date.valueOf("2026-06-01"));
        ev.setStartTime(Time.valueOf(start + ":00"));
        // Start and on-scene times are equal, so the totals below are the same whichever of the
        // two the minutes are counted from.
        ev.setOnSceneTime(Time.valueOf(start + ":00"));
        ev.setEndTime(Time.valueOf(end + ":00"));
        return ev;
    }

    @Test
    public void eventsAreLoggedOnTheDaily() throws Exception {
        OfficerDaily od = startDaily();
        // saveEvent stamps the current daily's id on the event and returns it with an id.
        DailyLogEvent saved = api.saveEvent(event(stop, "08:00", "08:30"));
        assertEquals(od.getId(), saved.getOfficerDailyId());
        assertTrue(saved.getId() > 0);
        DailyLogEvent added = event(crash, "09:00", "09:30");
        added.setOfficerDailyId(od.getId());
        added = api.addEvent(added);
        // getDailyLogEvent returns the very instance passed to addEvent, but finds nothing for an
        // event stored only through saveEvent.
        assertSame(added, api.getDailyLogEvent(added.getId()));
        assertNull(api.getDailyLogEvent(saved.getId()));

        saved.setDescription("stopped a red car");
        api.saveEvent(saved);
        // Reading by daily id returns both events from storage, with the updated description and
        // the event type's name.
        Set<DailyLogEvent> stored = api.getDailyLogEvents(Integer.valueOf(od.getId()));
        assertEquals(2, stored.size());
        for (DailyLogEvent ev : stored) {
            if (ev.getId() == saved.getId()) {
                assertEquals("stopped a red car", ev.getDescription());
                assertEquals("Stop", ev.getEventType().getName());
            }
        }

        // setLogItems replaces the current daily's events, which the no-argument getter then
        // returns.
        api.setLogItems(new ArrayList(stored));
        assertEquals(2, api.getDailyLogEvents().size());
    }

    @Test
    public void actionsBelongToEvents() throws Exception {
        OfficerDaily od = startDaily();
        DailyLogEvent first = api.saveEvent(event(stop, "10:00", "10:20"));
        DailyLogEvent second = api.saveEvent(event(stop, "11:00", "11:20"));

        Action a = api.saveAction(Action.createAction(citation, first));
        assertTrue(a.getId() > 0);
        // An action with no event is not given an id and stays at 0.
        assertEquals(0, api.saveAction(Action.createAction(citation, null)).getId());
        Action b = Action.createAction(citation, second);
        // With the event id cleared, only addAction's first argument ties this action to the
        // second event.
        b.setEventId(0);
        b = api.addAction(second.getId(), b);
        assertTrue(b.getId() > 0);
        // addAction also puts the action on the current daily.
        assertTrue(api.getOfficerDaily().getActions().contains(b));

        a.setComments("written warning");
        // updateAction is static and needs no API instance.
        OfficerDailyAPI.updateAction(a);
        List<Action> ofFirst = api.getActionsForEvent(first.getId());
        assertEquals(1, ofFirst.size());
        assertEquals("written warning", ofFirst.get(0).getComments());
        assertEquals("Citation", ofFirst.get(0).getActionType().getDescription());
        // Both actions, one from each event, belong to this daily.
        assertEquals(2, api.getActionsForDaily(Integer.valueOf(od.getId())).size());

        // Puts a on the current daily, as b already is from addAction; deleting by the first event
        // then flags only a.
        api.getOfficerDaily().addAction(a);
        api.deleteActionsForEvent(first.getId());
        assertEquals("Y", a.getDeletedFlag());
        assertEquals("N", b.getDeletedFlag());
    }

    @Test
    public void timeActivitiesAreKeptWithTheDaily() throws Exception {
        OfficerDaily od = startDaily();
        // addTimeActivity is given the daily id; the activity below is given 0, and
        // saveTimeActivity fills in the current daily's id.
        TimeActivity added = api.addTimeActivity(TimeActivity.createTimeActivity(od.getId(), patrol, new BigDecimal("30")));
        TimeActivity saved = TimeActivity.createTimeActivity(0, traffic, new BigDecimal("15"));
        api.saveTimeActivity(saved);
        assertEquals(od.getId(), saved.getOfficerDailyId());

        added.setTimeAmount(new BigDecimal("45"));
        api.updateTimeActivity(added);
        List<TimeActivity> stored = api.getTimeActivityForDaily(Integer.valueOf(od.getId()));
        assertEquals(2, stored.size());
        // The amounts are now 45 and 15, totalling 60; compareTo is used because BigDecimal equals
        // also compares scale.
        assertEquals(0, new BigDecimal("60").compareTo(TimeActivity.getTotalTimeAmount(new ArrayList<TimeActivity>(stored))));

        // The current daily's own list ends up empty, while storage still holds the saved
        // activity.
        api.deleteTimeActivity(added);
        assertTrue(api.getOfficerDaily().getTimeActivity().isEmpty());
        assertEquals(1, api.getTimeActivityForDaily(Integer.valueOf(od.getId())).size());
    }

    private static TimeActivity ofCategory(List<TimeActivity> activities, TimeCategory tc) {
        // Matches by category description and returns null when no activity matches.
        for (TimeActivity ta : activities) {
            if (ta.getTimeCategory().getDescription().equals(tc.getDescription())) {
                return ta;
            }
        }
        return null;
    }

    @Test
    public void eventTimeIsAddedUpPerCategory() throws Exception {
        OfficerDaily od = startDaily();
        api.addEvent(event(stop, "08:00", "08:30"));
        api.addEvent(event(stop, "09:00", "09:45"));
        // This event runs past midnight: 22:00 to 06:00 counts as 480 minutes, not as a negative
        // span.
        api.addEvent(event(crash, "22:00", "06:00"));
        DailyLogEvent deleted = event(crash, "12:00", "13:00");
        // Flagged deleted, so its hour is left out of the traffic total.
        deleted.setDeletedFlag("Y");
        api.addEvent(deleted);

        // With an empty existing list, one activity is made per category: patrol 30 + 45 = 75
        // minutes, traffic 480.
        List<TimeActivity> made = EventTimeManager.calcEventTime(api.getDailyLogEvents(), new ArrayList<TimeActivity>());
        assertEquals(2, made.size());
        assertEquals(new BigDecimal("75.00"), ofCategory(made, patrol).getTimeAmount());
        assertEquals(new BigDecimal("480.00"), ofCategory(made, traffic).getTimeAmount());
        // 75 minutes formats as 1h 15m.
        assertEquals("1h 15m", ofCategory(made, patrol).getFormattedTime());

        // The first calculation stored its activities, so the patrol activity can be loaded here
        // along with its id.
        ArrayList<TimeActivity> current = api.getTimeActivityForDaily(Integer.valueOf(od.getId()));
        int patrolId = ofCategory(current, patrol).getTimeActivityId();
        // Leaves only the 08:00 stop by dropping both crash events and the 09:00 stop from the
        // current daily.
        api.getOfficerDaily().getDailyLogEvents().removeIf(ev -> ev.getEventType() == crash || ev.getStartTime().toString().startsWith("09"));
        // Recalculating against the existing activities updates the patrol entry in place, keeping
        // its id with 30 minutes, and drops traffic, which has no events left.
        EventTimeManager.calcEventTime(api.getDailyLogEvents(), current);
        List<TimeActivity> stored = api.getTimeActivityForDaily(Integer.valueOf(od.getId()));
        assertEquals(1, stored.size());
        assertEquals(patrolId, stored.get(0).getTimeActivityId());
        assertEquals(new BigDecimal("30.00"), stored.get(0).getTimeAmount());

        startDaily();
        api.addEvent(event(stop, "10:00", "10:10"));
        // A null existing list is accepted; the new daily's single 10-minute stop gives 10.00.
        assertEquals(new BigDecimal("10.00"), ((TimeActivity) EventTimeManager.calcEventTime(api.getDailyLogEvents(), null).get(0)).getTimeAmount());
    }
}
