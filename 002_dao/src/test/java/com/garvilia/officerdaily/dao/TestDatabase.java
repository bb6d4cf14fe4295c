package com.garvilia.officerdaily.dao;

import com.garvilia.officerdaily.dao.command.CommandHandlerI;
import com.garvilia.officerdaily.dao.command.DataCommand;
import com.garvilia.officerdaily.dao.command.GetCommand;
import com.garvilia.officerdaily.dao.hibernate.CommandDAO;
import com.garvilia.officerdaily.dao.server.DAOCommandHandler;
import com.garvilia.officerdaily.domain.ConfigDAO;
import com.garvilia.officerdaily.domain.DailyController;
import com.garvilia.officerdaily.domain.OfficerDailyAPI;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.Comparator;
import java.util.List;

import org.apache.derby.drda.NetworkServerControl;
import org.hibernate.cfg.AvailableSettings;
import org.hibernate.cfg.Environment;

/**
 * One Derby network server and one DAOCommandHandler for the whole test JVM: HibernateUtil takes
 * its database once.
 */
public class TestDatabase {

    public static final String DRIVER = "org.apache.derby.jdbc.ClientDriver";
    private static int port;
    private static DAOCommandHandler handler;

    public static int freePort() throws Exception {
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        }
    }

    public static synchronized String url(String name) throws Exception {
        if (port == 0) {
            Path home = new File("derby-test").toPath().toAbsolutePath();
            if (Files.exists(home)) {
                Files.walk(home).sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
            }
            System.setProperty("derby.system.home", home.toString());
            int p = freePort();
            NetworkServerControl server = new NetworkServerControl(InetAddress.getByName("localhost"), p);
            server.start(null);
            for (int i = 0; i < 50; i++) {
                try {
                    server.ping();
                    break;
                } catch (Exception notYet) {
                    Thread.sleep(100);
                }
            }
            port = p;
        }
        return "jdbc:derby://localhost:" + port + "/" + name + ";create=true";
    }

    /**
     * The handler on database "od", with the incident system's tables beside the mapped ones. It
     * takes its dialect from the system properties, set for this call alone: Hibernate's own
     * global properties are read first, so the other helpers' sessions keep theirs.
     */
    public static synchronized DAOCommandHandler handler() throws Exception {
        if (handler == null) {
            Environment.getProperties();
            System.setProperty(AvailableSettings.DIALECT, "org.hibernate.dialect.DerbyTenFiveDialect");
            try {
                handler = new DAOCommandHandler(DRIVER, url("od"), "clerk", "clerk");
            } finally {
                System.clearProperty(AvailableSettings.DIALECT);
            }
            String ddl = new String(TestDatabase.class.getResourceAsStream("/tims/incident-tables.sql").readAllBytes());
            try (Connection c = DriverManager.getConnection(url("od"), "clerk", "clerk"); Statement st = c.createStatement()) {
                for (String sql : ddl.replaceAll("(?m)^--.*$", "").split(";")) {
                    if (!sql.isBlank()) {
                        st.execute(sql);
                    }
                }
            }
        }
        return handler;
    }

    /**
     * Wires the client API as the front end does. The controller is made once per JVM, so its ori
     * is set again here.
     */
    public static OfficerDailyAPI startOfficerDaily(CommandHandlerI h, String ori) throws Exception {
        ConfigDAO.setCommandHandler(h);
        CommandDAO dao = new CommandDAO(h);
        OfficerDailyAPI api = OfficerDailyAPI.startOfficerDaily(ori);
        api.setOdDao(dao);
        DailyController.getInstance(ori).setOri(ori);
        DailyController.getInstance().setOdAPI(api);
        return api;
    }

    /** A handler on the test database that adds each command it gets to seen. */
    public static DAOCommandHandler recorder(final List<DataCommand> seen) throws Exception {
        handler();
        return new DAOCommandHandler() {
            @Override
            public synchronized Object processCommand(DataCommand c) throws Exception {
                seen.add(c);
                return super.processCommand(c);
            }
        };
    }

    /** A handler on the test database whose reads (GetCommand) fail. */
    public static DAOCommandHandler failingReads() throws Exception {
        handler();
        return new DAOCommandHandler() {
            @Override
            public synchronized Object processCommand(DataCommand c) throws Exception {
                if (c instanceof GetCommand) {
                    throw new Exception("read failed");
                }
                return super.processCommand(c);
            }
        };
    }
}
