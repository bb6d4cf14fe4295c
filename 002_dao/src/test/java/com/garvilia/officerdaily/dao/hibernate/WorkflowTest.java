/*
 * Runs the workflow DAO calls through a CommandDAO whose handler records every command, on the
 * shared test database. The setup inserts incident, supplement and code rows with plain JDBC, then
 * work processes and items in three oris, so the tests can check which items a work list shows, in
 * what order, and how the locked and sealed flags and an optional property change that. The last
 * test covers updates, history order and deletes, including deletes through a handler whose reads
 * fail.
 */
package com.garvilia.officerdaily.dao.hibernate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.garvilia.officerdaily.dao.TestDatabase;
import com.garvilia.officerdaily.dao.command.DataCommand;
import com.garvilia.officerdaily.dao.command.UpdateCommand;
import com.garvilia.workflow.domain.WFClient;
import com.garvilia.workflow.domain.WorkHistory;
import com.garvilia.workflow.domain.WorkItem;
import com.garvilia.workflow.domain.WorkManager;
import com.garvilia.workflow.domain.WorkProcess;
import com.garvilia.workflow.domain.WorkflowDAOI;
import com.garvilia.workflow.domain.WorkflowUser;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.BeforeClass;
import org.junit.Test;

public class WorkflowTest {

    /**
     * Filled by the recording handler; a test clears it before a call so that call's commands come
     * first.
     */
    private static final List<DataCommand> seen = new ArrayList<DataCommand>();
    private static WorkflowDAOI wf;
    /**
     * The roles whose items the work lists should show; items saved with role 4 or 9 fall outside
     * them.
     */
    private static final Set<Integer> ROLES = new HashSet<Integer>(List.of(3, 7));

    private static int process(String source, String key, String ori) {
        WorkProcess wp = new WorkProcess();
        wp.setSource(source);
        wp.setSourceStringKey(key);
        wp.setOri(ori);
        return wf.saveWorkProcess(wp);
    }

    /**
     * The helper gives each item work manager 1.
     */
    private static int item(int processId, int role, int taskType, String ori, String name) {
        WorkItem wi = new WorkItem();
        wi.setWorkProcessId(processId);
        wi.setWorkManagerId(1);
        wi.setRoleId(role);
        wi.setTaskType(taskType);
        wi.setOri(ori);
        wi.setName(name);
        return wf.saveWorkItem(wi);
    }

    private static void insert(Connection c, String sql, Object... values) throws Exception {
        try (PreparedStatement ps = c.prepareStatement(sql)) {
            for (int i = 0; i < values.length; i++) {
                // JDBC parameters are numbered from 1.
                ps.setObject(i + 1, values[i]);
            }
            ps.executeUpdate();
        }
    }

    @BeforeClass
    public static void connect() throws Exception {
        wf = new CommandDAO(TestDatabase.recorder(seen));
        try (Connection c = DriverManager.getConnection(TestDatabase.url("od"), "clerk", "clerk")) {
            String incident = "insert into Incident (INCIDENTID, INCIDENTNUMBER, ORI, STATUSCODE, DELETEDFLAG, LOCKEDFLAG, SEALEDFLAG) values (?, ?, 'WF01', 'O', 'N', ?, ?)";
            // Incident 2 is flagged locked and incident 3 sealed; incident 4, in WF03, leaves the
            // sealed column unset.
            insert(c, incident, 1, "260001", "N", "N");
            insert(c, incident, 2, "260002", "Y", "N");
            insert(c, incident, 3, "260003", "N", "Y");
            insert(c, "insert into Incident (INCIDENTID, INCIDENTNUMBER, ORI, STATUSCODE, DELETEDFLAG, LOCKEDFLAG) values (?, ?, 'WF03', 'O', 'N', 'N')", 4, "260004");
            // Supplement 10 belongs to incident 1, and status code O is described as Open.
            insert(c, "insert into Supplement (SUPPID, INCIDENTID) values (?, ?)", 10, 1);
            insert(c, "insert into ValidCode (CODEGROUPID, CODEVALUE, DESCRIPTION) values (?, ?, ?)", 5, "O", "Open");
        }
        int plain = process("TIMS", "260001", "WF01");
        int locked = process("TIMS", "260002", "WF01");
        int sealed = process("TIMS", "260003", "WF01");
        // TIMS processes are keyed by incident number, and the supplemental one by supplement id.
        int supplement = process("SUPPLEMENTAL", "10", "WF01");
        int elsewhere = process("TIMS", "260001", "WF99");
        item(plain, 3, 2, "WF01", "review");
        // Task type 1, where every other item has 2.
        item(plain, 3, 1, "WF01", "initial");
        item(plain, 9, 2, "WF01", "other role");
        item(locked, 3, 2, "WF01", "locked");
        item(sealed, 7, 2, "WF01", "sealed");
        item(supplement, 3, 2, "WF01", "supplement");
        item(elsewhere, 3, 2, "WF99", "elsewhere");
        item(process("TIMS", "260004", "WF03"), 3, 2, "WF03", "half flagged");
        // No incident row has this number.
        item(process("TIMS", "260009", "WF03"), 3, 2, "WF03", "unflagged");
    }

    private static String names(List<WorkItem> items) {
        StringBuilder sb = new StringBuilder();
        for (WorkItem wi : items) {
            sb.append(wi.getName()).append(';');
        }
        return sb.toString();
    }

    @Test
    public void workListShowsTheRolesItemsNewestProcessFirst() {
        List<WorkItem> list = wf.getWorkList(ROLES, "WF01");
        // The processes were saved plain, locked, sealed, supplement, and the expected order puts
        // the last saved first; the role 9 item, the task type 1 item and the WF99 item are left
        // out.
        assertEquals("supplement;sealed;locked;review;", names(list));
        // The supplement's process reaches incident 260001 through supplement 10.
        assertEquals("260001", list.get(0).getWorkProcess().getIncidentBasics().getIncidentNumber());
        // The fourth entry is the review item, whose incident status O is shown with its
        // description.
        assertEquals("Open", list.get(3).getWorkProcess().getIncidentBasics().getStatusDescription().getDescription());
        assertEquals(Long.valueOf(4), wf.getWorkListCount(ROLES, "WF01"));
        assertTrue(wf.getWorkList(new HashSet<Integer>(), "WF01").isEmpty());

        // With the property set, the task type 1 item joins the list and the count rises from 4 to
        // 5; it is cleared in finally so the other tests see the default.
        System.setProperty(WFClient.INITIAL_WORK_AS_WORK_ITEM, "true");
        try {
            assertTrue(names(wf.getWorkList(ROLES, "WF01")).contains("initial;"));
            assertEquals(Long.valueOf(5), wf.getWorkListCount(ROLES, "WF01"));
        } finally {
            System.clearProperty(WFClient.INITIAL_WORK_AS_WORK_ITEM);
        }
    }

    @Test
    public void lockedAndSealedItemsNeedTheRight() {
        // The user's first flag admits locked items and the second admits sealed ones; the
        // supplement and review items need neither.
        assertEquals("supplement;review;", names(wf.getWorkList(ROLES, "WF01", WorkflowUser.create(false, false))));
        assertEquals("supplement;locked;review;", names(wf.getWorkList(ROLES, "WF01", WorkflowUser.create(true, false))));
        assertEquals("supplement;sealed;review;", names(wf.getWorkList(ROLES, "WF01", WorkflowUser.create(false, true))));
        assertEquals("supplement;sealed;locked;review;", names(wf.getWorkList(ROLES, "WF01", WorkflowUser.create(true, true))));
        // Neither an unset sealed flag nor a missing incident hides an item.
        assertEquals("unflagged;half flagged;", names(wf.getWorkList(ROLES, "WF03", WorkflowUser.create(false, false))));
    }

    @Test
    public void processesManagersItemsAndHistoryPersist() throws Exception {
        int wpId = process("DAILY", "1", "WF02");
        WorkProcess wp = (WorkProcess) wf.getWorkProcess("DAILY", "1", "WF02").get(0);
        assertEquals(wpId, wp.getId());
        wp.setSourceStringKey("2");
        wf.updateWorkProcess(wp);
        // After the update, the process is found only under its new key.
        assertTrue(wf.getWorkProcess("DAILY", "1", "WF02").isEmpty());
        assertEquals(1, wf.getWorkProcess("DAILY", "2", "WF02").size());

        WorkManager wm = new WorkManager();
        int wmId = wf.saveWorkManager(wm);
        assertEquals(wmId, wf.getWorkManager(wmId).getId());
        // Cleared so that the update's command is the first one recorded.
        seen.clear();
        wf.updateWorkManager(wm);
        assertTrue(seen.get(0) instanceof UpdateCommand);
        // a work manager whose first merge fails is merged again on a fresh session
        HibernateUtil.currentSession().beginTransaction();
        // The handler hands back the very work manager it was given.
        assertSame(wm, TestDatabase.handler().processCommand(UpdateCommand.create(wm)));

        int first = item(wpId, 4, 2, "WF02", "first");
        int second = item(wpId, 4, 2, "WF02", "second");
        WorkItem wi = wf.getWorkItem(first);
        wi.setName("first, renamed");
        wf.updateWorkItem(wi);
        assertEquals("first, renamed", wf.getWorkItem(first).getName());
        // Items of a process are listed newest first, and so is the history below.
        assertEquals("second;first, renamed;", names(wf.getWorkItems(wpId)));

        WorkHistory older = new WorkHistory();
        older.setWorkProcessId(wpId);
        WorkHistory newer = new WorkHistory();
        newer.setWorkProcessId(wpId);
        int olderId = wf.saveWorkHistory(older);
        int newerId = wf.saveWorkHistory(newer);
        List history = wf.getWorkItemHistory(wpId);
        assertEquals(newerId, ((WorkHistory) history.get(0)).getId());
        assertEquals(olderId, ((WorkHistory) history.get(1)).getId());

        // With failing reads the delete removes nothing and returns 0, so the item is still there
        // for the next delete, which returns 1.
        assertEquals(Integer.valueOf(0), new CommandDAO(TestDatabase.failingReads()).deleteWorkItem(second));
        wf = new CommandDAO(TestDatabase.recorder(seen));
        assertEquals(Integer.valueOf(1), wf.deleteWorkItem(second));
        assertNull(wf.getWorkItem(second));
        wf.completeWorkItem(wf.getWorkItem(first));
        assertNull(wf.getWorkItem(first));
        item(wpId, 4, 2, "WF02", "third");
        item(wpId, 4, 2, "WF02", "fourth");
        // Only third and fourth are left, and both are deleted and counted.
        assertEquals(Integer.valueOf(2), wf.deleteAllWorkItems(wpId));
        assertTrue(wf.getWorkItems(wpId).isEmpty());
    }
}
