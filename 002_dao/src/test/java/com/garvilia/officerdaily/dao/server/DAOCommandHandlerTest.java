/*
 * Drives DAOCommandHandler directly, passing command objects built by static factories to
 * processCommand and casting the Object it returns to the expected type. The handler is fetched
 * once and shared by every test in the class. The last test checks that failures are reported in
 * two ways: a failed list query returns a result that SqlUtils can unpack, while a failed save or
 * a failed update query throws.
 */
package com.garvilia.officerdaily.dao.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.garvilia.coreutil.SqlUtils;
import com.garvilia.officerdaily.dao.TestDatabase;
import com.garvilia.officerdaily.dao.command.DeleteCommand;
import com.garvilia.officerdaily.dao.command.GetCommand;
import com.garvilia.officerdaily.dao.command.QueryListCommand;
import com.garvilia.officerdaily.dao.command.QueryUpdateCommand;
import com.garvilia.officerdaily.dao.command.RefreshCommand;
import com.garvilia.officerdaily.dao.command.SaveCommand;
import com.garvilia.officerdaily.dao.command.UpdateCommand;
import com.garvilia.officerdaily.dao.hibernate.CompleteWorkItemCommand;
import com.garvilia.officerdaily.domain.District;
import com.garvilia.workflow.domain.WorkItem;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

public class DAOCommandHandlerTest {

    /**
     * Set once in connect before any test runs, then shared by all tests.
     */
    private static DAOCommandHandler h;

    @BeforeClass
    public static void connect() throws Exception {
        h = TestDatabase.handler();
    }

    /**
     * Name and description both get the given text; the false argument turns retry off, which the
     * failure test shows makes a failed save throw.
     */
    private static District district(String ori, String description) throws Exception {
        District d = new District();
        d.setOri(ori);
        d.setName(description);
        d.setDescription(description);
        return (District) h.processCommand(SaveCommand.create(d, false));
    }

    @Test
    public void savesGetsQueriesUpdatesAndDeletes() throws Exception {
        // Both districts share ori CMD01, so the queries below match these two rows, with North
        // sorting before South.
        District north = district("CMD01", "North");
        district("CMD01", "South");
        assertTrue(north.getId() > 0);
        // GetCommand takes an empty instance for the entity type and the id to load.
        assertEquals("North", ((District) h.processCommand(GetCommand.create(new District(), north.getId()))).getDescription());

        String hql = "from District where ori = 'CMD01' order by description";
        assertEquals(2, ((List) h.processCommand(QueryListCommand.create(hql))).size());
        // The second argument caps the row count: two rows match, but only one is returned.
        assertEquals(1, ((List) h.processCommand(QueryListCommand.create(hql, 1))).size());
        // A SQL query returns each row as an Object[] in select-list order, so index 1 is
        // DESCRIPTION, and row 1 is South after ordering.
        List rows = (List) h.processCommand(QueryListCommand.createSQLCommand("select ID, DESCRIPTION from District where ORI = 'CMD01' order by DESCRIPTION"));
        assertEquals("South", ((Object[]) rows.get(1))[1]);
        QueryListCommand limited = QueryListCommand.createSQLCommand("select ID from District where ORI = 'CMD01'");
        // SQL queries take their limit through setQueryLimit rather than through a factory
        // argument.
        limited.setQueryLimit(1);
        assertEquals(1, ((List) h.processCommand(limited)).size());

        north.setDescription("North East");
        h.processCommand(UpdateCommand.create(north));
        assertEquals("North East", ((District) h.processCommand(GetCommand.create(new District(), north.getId()))).getDescription());

        // An update query returns the number of rows changed; only South matches both conditions.
        assertEquals(1, h.processCommand(QueryUpdateCommand.create("update District set activeFlag = 'N' where ori = 'CMD01' and name = 'South'")));
        // A successful refresh returns null.
        assertNull(h.processCommand(RefreshCommand.create()));
        h.processCommand(DeleteCommand.create(north));
        // A get by the deleted id returns null instead of throwing.
        assertNull(h.processCommand(GetCommand.create(new District(), north.getId())));
    }

    @Test
    public void completingAWorkItemRemovesIt() throws Exception {
        // The WorkItem returned by the save carries the id that the later get uses.
        WorkItem wi = (WorkItem) h.processCommand(SaveCommand.create(new WorkItem()));
        h.processCommand(CompleteWorkItemCommand.create(wi));
        assertNull(h.processCommand(GetCommand.create(new WorkItem(), wi.getId())));
    }

    @Test
    public void failuresComeBackInTheListOrAreThrown() throws Exception {
        // An unknown entity in a list query does not throw; SqlUtils.getException pulls the
        // failure out of the result, and getResults gives null.
        Object result = h.processCommand(QueryListCommand.create("from NoSuchEntity"));
        assertNotNull(SqlUtils.getException(result));
        assertNull(SqlUtils.getResults(result));
        try {
            // A String is not a mapped entity, so this save fails, and with retry off it must
            // throw.
            h.processCommand(SaveCommand.create("not an entity", false));
            fail("a save that fails with retry off throws");
        } catch (Exception expected) {
        }
        try {
            h.processCommand(QueryUpdateCommand.create("update NoSuchEntity set name = 'x'"));
            fail("a failed update query throws");
        } catch (Exception expected) {
        }
    }
}
