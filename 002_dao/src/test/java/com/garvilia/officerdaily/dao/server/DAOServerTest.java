/*
 * Starts DAOServer over HTTP on a free local port and sends commands to it through
 * ClientCommandHandler, whose service URL is a static setting that must be set before any command
 * is sent. Saved entities and query lists come back through the server. A malformed query returns
 * a result that carries its exception, and a failed save returns the exception itself as its
 * value. Once the server has stopped, a client throws on its post, and CommandDAO then returns the
 * object it was given.
 */
package com.garvilia.officerdaily.dao.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.garvilia.coreutil.SqlUtils;
import com.garvilia.officerdaily.dao.TestDatabase;
import com.garvilia.officerdaily.dao.command.ClientCommandHandler;
import com.garvilia.officerdaily.dao.command.QueryListCommand;
import com.garvilia.officerdaily.dao.command.SaveCommand;
import com.garvilia.officerdaily.dao.hibernate.CommandDAO;
import com.garvilia.officerdaily.domain.DailyLogEvent;
import com.garvilia.officerdaily.domain.Shift;
import com.garvilia.usermanager.domain.PersonnelImpl;

import java.util.List;

import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

public class DAOServerTest {

    @Test
    public void clientCommandsReachTheDatabaseThroughTheServer() throws Exception {
        int port = TestDatabase.freePort();
        // start returns the running HttpServer, so the finally block can stop it even when an
        // assertion fails.
        HttpServer server = DAOServer.start(port, TestDatabase.handler());
        try {
            ClientCommandHandler client = new ClientCommandHandler();
            // Static, so the URL also applies to the client created after the server stops.
            ClientCommandHandler.setServiceURL("http://localhost:" + port + "/");
            Shift day = new Shift();
            day.setOri("SRV01");
            day.setDescription("Day");
            Shift saved = (Shift) client.processCommand(SaveCommand.create(day));
            assertTrue(saved.getId() > 0);
            List found = (List) client.processCommand(QueryListCommand.create("from Shift where ori = 'SRV01'"));
            // Passes only if Shift's toString gives its description.
            assertEquals("Day", found.get(0).toString());

            // Malformed HQL still returns normally over the wire, with the exception carried
            // inside the result.
            Object failed = client.processCommand(QueryListCommand.create("from Shift where"));
            assertTrue(SqlUtils.getException(failed) != null);
            // The direct handler throws on this save, but through the client the exception comes
            // back as the return value.
            assertTrue(client.processCommand(SaveCommand.create("not an entity", false)) instanceof Exception);

            // a failed save comes back as its exception, and the caller keeps the object it passed in
            CommandDAO dao = new CommandDAO(client);
            assertEquals(601, dao.saveReportingOfficer(PersonnelImpl.create(601, "Alpha", true, false)));
            // Saving the same id 601 a second time still answers 601.
            assertEquals(601, dao.saveReportingOfficer(PersonnelImpl.create(601, "Alpha", true, false)));
        } finally {
            // A delay of 0 stops the server without waiting for open exchanges to finish.
            server.stop(0);
        }
        // Uses the static URL set above, which now points at a stopped server.
        ClientCommandHandler down = new ClientCommandHandler();
        try {
            down.processCommand(QueryListCommand.create("from Shift"));
            fail("a failed post throws");
        } catch (Exception expected) {
        }
        DailyLogEvent ev = new DailyLogEvent();
        // updateEvent must return the same instance it was passed when the post throws.
        assertSame(ev, new CommandDAO(down).updateEvent(ev));
    }
}
