/*
 * Checks how OfficerDailyAPI handles dailies: loading agency settings on start, numbering from a
 * per-agency counter, saving, loading, status changes, searching, and reading personnel from the
 * user manager. Each test starts the API for its own ori on a shared handler, which keeps each
 * test's counters and settings apart. Daily numbers are expected to be a two-digit year followed
 * by a six-digit index, as built by number. Several checks cross layers, reading back through the
 * API what was written through CommandDAO or DailyController.
 */
package com.garvilia.officerdaily.domain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.garvilia.officerdaily.dao.TestDatabase;
import com.garvilia.officerdaily.dao.command.SaveCommand;
import com.garvilia.officerdaily.dao.hibernate.CommandDAO;
import com.garvilia.officerdaily.dao.server.DAOCommandHandler;
import com.garvilia.tims.Counter;
import com.garvilia.usermanager.domain.Personnel;
import com.garvilia.usermanager.domain.PersonnelImpl;
import com.garvilia.usermanager.domain.UserManagerClient;
import com.garvilia.workflow.domain.WorkflowUser;

import java.io.File;
import java.nio.file.Files;
import java.sql.Date;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

public class DailiesTest {

    private static DAOCommandHandler h;
    /**
     * Current calendar year; counters are created for it, and expected daily numbers are built
     * from it.
     */
    private static final int YEAR = Calendar.getInstance().get(Calendar.YEAR);

    @BeforeClass
    public static void connect() throws Exception {
        h = TestDatabase.handler();
    }

    /**
     * With retry off, a failed setup save throws and stops the test.
     */
    private static Object save(Object o) throws Exception {
        return h.processCommand(SaveCommand.create(o, false));
    }

    private static OfficerDailyConfigSettings settings(String ori, String summaryLabel) throws Exception {
        OfficerDailyConfigSettings s = new OfficerDailyConfigSettings();
        s.setOri(ori);
        s.setSummaryLabel(summaryLabel);
        return (OfficerDailyConfigSettings) save(s);
    }

    /**
     * Builds a daily without saving it; ro2 may be null when there is a single officer.
     */
    private static OfficerDaily daily(String ori, String date, Personnel ro1, Personnel ro2, String status) {
        OfficerDaily od = OfficerDaily.create();
        od.setOri(ori);
        od.setDate(Date.valueOf(date));
        od.setReportingOfficer1(ro1);
        od.setReportingOfficer2(ro2);
        od.setStatus(status);
        return od;
    }

    private static String number(int year, int index) {
        // Two-digit year, then a zero-padded six-digit index: year 2026 with index 41 gives
        // 26000041.
        return String.format("%02d%06d", year - 2000, index);
    }

    @Test
    public void startLoadsTheAgencysSettings() throws Exception {
        // DLY09's settings exist, so start must pick the settings matching its own ori.
        settings("DLY01", "Address");
        settings("DLY09", "Other");
        OfficerDailyAPI api = TestDatabase.startOfficerDaily(h, "DLY01");
        assertEquals("DLY01", api.getOdConfig().getSettings().getOri());
        // getSummaryLabelValue is static and follows the agency started last; DLY00 has no
        // settings, so it falls back to Summary.
        assertEquals("Address", OfficerDailyConfigSettings.getSummaryLabelValue());
        assertNull(TestDatabase.startOfficerDaily(h, "DLY00").getOdConfig().getSettings());
        assertEquals("Summary", OfficerDailyConfigSettings.getSummaryLabelValue());

        WorkflowUser user = WorkflowUser.create(false, false);
        // DailyController is a singleton; with no delegate, the active user is the user that was
        // set.
        DailyController.getInstance().setUser(user);
        assertSame(user, DailyController.getInstance().getActiveUser());
        WorkflowUser delegate = WorkflowUser.create(true, true);
        // Once a delegate is attached, getActiveUser returns the delegate instead.
        user.setDelegateUser(delegate);
        assertSame(delegate, DailyController.getInstance().getActiveUser());
    }

    @Test
    public void dailiesAreNumberedSavedLoadedUpdatedAndClosed() throws Exception {
        // DLY02's counter for this year starts at 41; DLY03's counter is for last year, so its
        // first daily this year gets index 1, not 77.
        save(Counter.create("DLY02", "OD", 41, YEAR));
        save(Counter.create("DLY03", "OD", 77, YEAR - 1));
        OfficerDailyAPI api = TestDatabase.startOfficerDaily(h, "DLY02");
        CommandDAO dao = (CommandDAO) api.getOdDao();
        Personnel officer = PersonnelImpl.create(201, "Alpha", true, false);
        // saveReportingOfficer answers with the officer's id.
        assertEquals(201, dao.saveReportingOfficer(officer));

        OfficerDaily od = daily("DLY02", "2026-03-10", officer, null, DailyController.STATUS_ACTIVE);
        // The returned list holds the new id at index 0 and the daily number at index 1, and the
        // number is also set on the daily itself.
        ArrayList rc = api.saveOfficerDaily(od);
        assertEquals(number(YEAR, 41), od.getDailyNumber());
        assertEquals(Integer.valueOf(od.getId()), rc.get(0));
        assertEquals(number(YEAR, 42), api.saveOfficerDaily(daily("DLY02", "2026-03-11", officer, null, "APPROVED")).get(1));
        assertEquals(number(YEAR, 1), api.saveOfficerDaily(daily("DLY03", "2026-03-11", officer, null, "APPROVED")).get(1));
        OfficerDaily noCounter = daily("DLY04", "2026-03-11", officer, null, "APPROVED");
        // DLY04 has no counter, so the list comes back empty and the daily is left without a
        // number.
        assertTrue(api.saveOfficerDaily(noCounter).isEmpty());
        assertNull(noCounter.getDailyNumber());

        assertEquals("Alpha", api.getOfficerDaily(od.getId()).getReportingOfficer1().getName());
        assertEquals(od.getId(), api.getOfficerDaily(od.getDailyNumber(), "DLY02").getId());
        // While the daily is active, it is found as the open daily for officer 201.
        assertEquals(od.getId(), dao.getOpenOfficerDaily("DLY02", 201).getId());
        od.setComments("quiet shift");
        api.updateOfficerDaily(od);
        assertEquals("quiet shift", api.getOfficerDaily(od.getId()).getComments());

        // Status is changed by daily number and ori, by id, through CommandDAO, and through
        // DailyController by number alone, each checked by reloading the daily.
        api.updateDailyStatus(od.getDailyNumber(), "DLY02", DailyController.STATUS_END_SHIFT);
        assertEquals(DailyController.STATUS_END_SHIFT, api.getOfficerDaily(od.getId()).getStatus());
        // After end of shift, the daily is no longer open for officer 201.
        assertNull(dao.getOpenOfficerDaily("DLY02", 201));
        api.updateDailyStatus(Integer.valueOf(od.getId()), DailyController.STATUS_SUBMITTED);
        assertEquals(DailyController.STATUS_SUBMITTED, api.getOfficerDaily(od.getId()).getStatus());
        // CommandDAO reports a successful status update with true.
        assertTrue(dao.updateDailyStatus(od.getId(), DailyController.STATUS_APPROVED));
        assertEquals(DailyController.STATUS_APPROVED, api.getOfficerDaily(od.getId()).getStatus());
        DailyController.getInstance().updateDailyStatus(od.getDailyNumber(), DailyController.STATUS_RETURNED);
        assertEquals(DailyController.STATUS_RETURNED, api.getOfficerDaily(od.getId()).getStatus());

        // a daily that can't be read is not written back blank
        api.setOdDao(new CommandDAO(TestDatabase.failingReads()));
        api.updateDailyStatus(Integer.valueOf(od.getId()), DailyController.STATUS_APPROVED);
        // Restores the working DAO so that the next read reaches the stored row.
        api.setOdDao(new CommandDAO(h));
        assertEquals(od.getDailyNumber(), api.getOfficerDaily(od.getId()).getDailyNumber());
    }

    @Test
    public void searchFindsAnOfficersDailiesInTheDateRange() throws Exception {
        settings("DLY05", "Location");
        // The counter starts at 1, so the four dailies below get indexes 1 to 4 in save order, and
        // the 04-02 daily is number(YEAR, 2).
        save(Counter.create("DLY05", "OD", 1, YEAR));
        OfficerDailyAPI api = TestDatabase.startOfficerDaily(h, "DLY05");
        CommandDAO dao = (CommandDAO) api.getOdDao();
        Personnel alpha = PersonnelImpl.create(301, "Alpha", true, false);
        Personnel bravo = PersonnelImpl.create(302, "Bravo", true, false);
        dao.saveReportingOfficer(alpha);
        dao.saveReportingOfficer(bravo);
        api.saveOfficerDaily(daily("DLY05", "2026-04-01", alpha, null, DailyController.STATUS_ACTIVE));
        api.saveOfficerDaily(daily("DLY05", "2026-04-02", bravo, alpha, DailyController.STATUS_SUBMITTED));
        api.saveOfficerDaily(daily("DLY05", "2026-04-03", bravo, null, DailyController.STATUS_ACTIVE));
        api.saveOfficerDaily(daily("DLY05", "2026-05-01", alpha, null, DailyController.STATUS_ACTIVE));

        Date from = Date.valueOf("2026-04-01");
        Date to = Date.valueOf("2026-04-02");
        // Officer 301 is officer 1 on the 04-01 daily and officer 2 on the 04-02 daily, and the
        // 05-01 daily falls outside the range, giving 2; the to date counts as inside the range.
        List<DailySearchHelper> found = api.getOfficerDailySearchList(301, from, to);
        assertEquals(2, found.size());
        // Id 0 matches any officer, giving all three April dailies up to 04-30.
        assertEquals(3, api.getOfficerDailySearchList(0, from, Date.valueOf("2026-04-30")).size());
        assertEquals(1, api.getOfficerDailySearchList(302, from, to).size());
        // A search row prints as the number, the officer names joined by a slash, and the date.
        assertEquals(number(YEAR, 2) + " - Bravo/Alpha - 2026-04-02", api.getOfficerDailySearchList(302, from, to).get(0).toString());

        // Only active dailies count: 301 has 04-01 and 05-01, while 302's 04-02 daily is
        // submitted, which leaves only 04-03.
        assertEquals(2, api.getOfficerDailyListActive("DLY05", 301).size());
        assertEquals(1, api.getOfficerDailyListActive("DLY05", 302).size());
    }

    @Test
    public void personnelComeFromTheUserManager() throws Exception {
        File people = new File("personnel-dailies.txt");
        // Each line is an id, a name and two Y/N flags; getPersonnelList(true) below yields only
        // Alpha, the one line flagged Y,N.
        Files.write(people.toPath(), List.of("401,Alpha,Y,N", "402,Bravo,N,N", "403,Charlie,Y,Y"));
        // Points the user manager at this file for the API started next.
        System.setProperty(UserManagerClient.PERSONNEL_FILE, people.getAbsolutePath());
        OfficerDailyAPI api = TestDatabase.startOfficerDaily(h, "DLY06");
        OfficerDailyConfig config = api.getOdConfig();
        assertEquals(3, config.getPersonnelList().size());
        List active = config.getPersonnelList(true);
        assertEquals(1, active.size());
        assertEquals("Alpha", ((Personnel) active.get(0)).getName());
        assertEquals("Bravo", config.getReportingOfficer(402).getName());
        assertEquals("Charlie", api.getReportingOfficer(403).getName());
        // An unknown id gives null.
        assertNull(api.getReportingOfficer(499));

        // Pointing the property at a missing file makes the lookup fail, and the failure surfaces
        // as an exception rather than as null.
        System.setProperty(UserManagerClient.PERSONNEL_FILE, new File("no-such-file.txt").getAbsolutePath());
        try {
            api.getReportingOfficer(401);
            fail("a service error in the personnel list is rethrown");
        } catch (Exception expected) {
            assertNotNull(expected);
        } finally {
            // Cleared in finally so that later tests don't inherit the missing-file path.
            System.clearProperty(UserManagerClient.PERSONNEL_FILE);
        }
    }
}
