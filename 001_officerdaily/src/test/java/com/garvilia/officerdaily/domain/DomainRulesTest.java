/*
 * Checks domain rules that need no database: summing time amounts, ordering actions, building an
 * action from a log event, the text of a daily search result, and filtering configured lists down
 * to active entries. Each test builds its objects in memory through the domain's factory methods.
 */
package com.garvilia.officerdaily.domain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.garvilia.equipment.domain.EquipmentType;
import com.garvilia.usermanager.domain.PersonnelImpl;

import java.math.BigDecimal;
import java.sql.Date;
import java.sql.Time;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class DomainRulesTest {

    /**
     * A null string gives an activity whose amount is null.
     */
    private static TimeActivity activity(String minutes) {
        return TimeActivity.createTimeActivity(1, null, minutes == null ? null : new BigDecimal(minutes));
    }

    @Test
    public void timeTotalsAddUpOrFallToZero() {
        assertEquals(new BigDecimal("45"), TimeActivity.getTotalTimeAmount(new ArrayList<TimeActivity>(Arrays.asList(activity("30"), activity("15")))));
        // The plain total adds 30 and 15 to 45, but the minutes total is expected to fall to 0
        // when any activity has a null amount, rather than skip that activity.
        assertEquals(new BigDecimal("0"), TimeActivity.getTotalTimeAmountMinutes(new ArrayList<TimeActivity>(Arrays.asList(activity("30"), activity(null), activity("15")))));
    }

    /**
     * The description is passed as both the second and third argument, so actions built here
     * differ only in category and this text.
     */
    private static Action action(String category, String typeDescription) {
        ActionType at = ActionType.createActionType(null, typeDescription, typeDescription);
        Action a = Action.createAction(at, null);
        a.setTypeCategory(category);
        return a;
    }

    @Test
    public void actionsOrderByCategoryThenTypeDescription() {
        // Category decides first, so Patrol sorts before Traffic although Zulu follows Alpha;
        // within one category the type description decides.
        assertTrue(action("Patrol", "Zulu").compareTo(action("Traffic", "Alpha")) < 0);
        assertTrue(action("Traffic", "Bravo").compareTo(action("Traffic", "Alpha")) > 0);
        // An action with a category sorts before one without, and the results are exactly -1 and
        // 1, not just negative and positive.
        assertEquals(-1, action("Traffic", "Alpha").compareTo(action(null, "Alpha")));
        assertEquals(1, action(null, "Alpha").compareTo(action("Traffic", "Alpha")));
    }

    @Test
    public void createActionTakesTheEventsIdsDateAndOnSceneTime() {
        DailyLogEvent ev = new DailyLogEvent();
        ev.setId(7);
        ev.setOfficerDailyId(3);
        ev.setDate(Date.valueOf("2026-03-01"));
        ev.setOnSceneTime(Time.valueOf("10:15:00"));
        ActionType at = ActionType.createActionType(null, "CIT", "Citation");
        // The event's on-scene time, not a start time, becomes the action time, and the count
        // starts at 1.
        Action a = Action.createAction(at, ev);
        assertEquals(7, a.getEventId());
        assertEquals(3, a.getOfficerDailyId());
        assertEquals(Date.valueOf("2026-03-01"), a.getActionDate());
        assertEquals(Time.valueOf("10:15:00"), a.getActionTime());
        assertEquals(at, a.getActionType());
        assertEquals(1, a.getCount());
    }

    @Test
    public void searchHelperTextNamesNumberOfficersAndDate() {
        OfficerDaily od = new OfficerDaily();
        od.setDailyNumber("26000042");
        od.setDate(Date.valueOf("2026-03-01"));
        od.setReportingOfficer1(PersonnelImpl.create(5, "Alpha", true, false));
        od.setReportingOfficer2(PersonnelImpl.create(6, "Bravo", true, false));
        DailySearchHelper dsh = DailySearchHelper.create(od);
        assertEquals(6, dsh.getReportingOfficer2Id());
        assertEquals("26000042 - Alpha/Bravo - 2026-03-01", dsh.toString());
        // The parts are joined with " - " and the officers with a slash; with the second officer
        // renamed X and no date, the expected text ends after the first officer's name.
        od.setReportingOfficer2(PersonnelImpl.create(7, "X", true, false));
        od.setDate(null);
        assertEquals("26000042 - Alpha", DailySearchHelper.create(od).toString());
    }

    @Test
    public void activeListsKeepActiveConfiguredItemsOnly() {
        District on = new District();
        on.setDescription("North");
        District off = new District();
        off.setActive(false);
        ArrayList items = new ArrayList(Arrays.asList(on, off, "not configured"));
        // The plain string is not a configured list entry, so it is dropped along with the
        // inactive district; a null list gives an empty list, not null.
        assertEquals(Arrays.asList(on), OfficerDailyConfig.getActiveList(items));
        assertTrue(OfficerDailyConfig.getActiveList(null).isEmpty());

        EquipmentType baton = EquipmentType.create("Baton");
        baton.setActive(false);
        ArrayList equipment = new ArrayList(Arrays.asList(EquipmentType.create("Vest"), baton, EquipmentType.create("Radio")));
        // The inactive Baton is dropped and the rest come back sorted, so Radio comes before Vest.
        assertEquals("[Radio, Vest]", OfficerDailyConfig.getActiveEquipmentList(equipment).toString());
    }
}
