/*
 * Holds process-wide Hibernate state: a single Configuration and SessionFactory built from
 * connection properties plus XML mapping resources, and one session per thread taken from that
 * factory. setDatabase must run first; it fills the Configuration and calls addConfig, which
 * builds the factory, and each later addConfig with a new resource rebuilds it. currentSession
 * hands each thread its session and replaces one made by a superseded factory, while closeSession
 * and refresh drop it. unloadDatabase tears down the thread's session and the registered JDBC
 * drivers, and createStatement opens a separate plain JDBC connection from the stored settings.
 */
package com.garvilia.officerdaily.dao.hibernate;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.apache.log4j.Logger;
import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.cfg.Configuration;

public class HibernateUtil {

    /**
     * These defaults are overwritten by the first setDatabase call, and createStatement reads all
     * four fields; dbdriver stays null until setDatabase runs.
     */
    public static String url = "jdbc:derby://localhost:1527/odailyaaa";
    public static String dbdriver = null;
    public static String username = "app";
    public static String password = "<db-password>";
    /**
     * Replaced each time addConfig builds from a new resource; currentSession detects sessions
     * opened from an older factory and reopens them.
     */
    public static SessionFactory sessionFactory;
    static Connection conn;
    static Statement st;
    private static Logger log = Logger.getLogger(HibernateUtil.class.getName());

    /**
     * Closes and detaches the calling thread's session, then deregisters each driver DriverManager
     * reports to this caller; a failure on one driver is logged and the loop moves on to the next.
     */
    public static void unloadDatabase() {
        try {
            closeSession();
            session.remove();
        } catch (Exception e) {
            log.warn("session.remove() failed " + e.getMessage());
        }
        try {
            Enumeration<Driver> drivers = DriverManager.getDrivers();
            while (drivers.hasMoreElements()) {
                Driver driver = drivers.nextElement();
                try {
                    DriverManager.deregisterDriver(driver);
                    log.info(String.format("deregistering jdbc driver: %s", driver));
                } catch (SQLException e) {
                    log.warn(String.format("Error deregistering driver %s", driver), e);
                }

            }
        } catch (Exception ee) {
            log.warn("Exception unloading JDBC driver. " + ee.getMessage());
        }
    }

    /**
     * Records which resources have already been applied to config, with the resource path as both
     * key and value, so each is configured at most once.
     */
    private static Map<String, String> hibernateConfigsMap = new HashMap<String, String>();
    private static Configuration config = null;

    /**
     * On the first call, stores the driver, URL and credentials, builds the pooled property set
     * and creates config. Once config exists, a later call only reaches addConfig, and its new
     * arguments are not applied. Errors are logged, not thrown.
     */
    public static void setDatabase(String dbDriver, String urlDbName, String uId, String pwd) {
        log.info("SETTING DATABASE!  driver: " + dbDriver + " url: " + urlDbName + " uid:" + uId);

        // need to figure out how to make sure we are creating a new config instance or READD CONFIGURE for the new db
        if (config != null) {
            addConfig();
            return;
        }


        try {

            try {
                // A driver class that fails to load is only logged, and setup continues.
                Class.forName(dbDriver);
            } catch (Exception ee) {
                log.warn("Failed to load dbdriver:" + dbDriver);
            }
            dbdriver = dbDriver;
            url = urlDbName;
            username = uId;
            password = pwd;

            Properties p = new Properties();

            p.setProperty("hibernate.connection.url", url);
            p.setProperty("hibernate.connection.driver_class", dbdriver);

            p.setProperty("hibernate.connection.username", uId);
            p.setProperty("hibernate.connection.password", pwd);
            p.setProperty("sendTimeAsDatetime", "false");
            //C3P0 CONNECTION POOL SETTINGS:
            p.setProperty("connection.provider_class", "org.hibernate.connection.C3P0ConnectionProvider");
            // The pool grows one connection at a time, between 1 and 10 connections. Idle
            // connections time out after 100 seconds and are tested every 90 seconds, and no
            // prepared statements are cached.
            p.setProperty("hibernate.c3p0.acquire_increment", "1");
            p.setProperty("hibernate.c3p0.timeout", "100");

            p.setProperty("hibernate.c3p0.idle_test_period", "90");
            p.setProperty("hibernate.c3p0.max_size", "10");
            p.setProperty("hibernate.c3p0.max_statements", "0");
            p.setProperty("hibernate.c3p0.min_size", "1");

            // A hibernate.dialect system property wins. Otherwise the Derby client driver selects
            // DerbyDialect, and any other driver gets SQLServerDialect.
            String dialect = System.getProperty("hibernate.dialect");
            if (dialect != null) {
                log.debug("Using dialect: " + dialect + " from system properties");
            } else if (dbdriver.equalsIgnoreCase("org.apache.derby.jdbc.ClientDriver")) {
                dialect = "org.hibernate.dialect.DerbyDialect";
                if (dialect == null) {
                    dialect = "org.hibernate.dialect.DerbyTenFiveDialect";
                }
            } else {
                dialect = "org.hibernate.dialect.SQLServerDialect";
                if (dialect == null) {
                    dialect = "org.hibernate.dialect.SQLServer2012Dialect";
                }
            }
            p.setProperty("hibernate.dialect", dialect);
            log.debug("Hibernate Properties: " + p.toString());
            config = new Configuration();
            config.setProperties(p);
            addConfig();

        } catch (Exception e) {
            log.error(" ERROR SETTING DATABASE! " + urlDbName + " uid:" + uId, e);
        }

    }

    /**
     * Applies the main server mapping file; a repeat call is skipped by the map check in
     * addConfig(String).
     */
    public static void addConfig() {
        //this one is for the main server config:
        addConfig("/hibernate.cfg.xml");
    }

    /**
     * Synchronized, so two threads cannot configure and rebuild at the same time; config must
     * already have been created by setDatabase. A resource path seen before returns at once. A new
     * one is added to the same Configuration, and a fresh SessionFactory is built over everything
     * configured so far, so two distinct resources cause two builds.
     */
    public static synchronized void addConfig(String configResource) {
        log.info("$$$$$$$$$$$$$$$$$$$$$ add hibernate config " + configResource);
        if (hibernateConfigsMap.get(configResource) != null) {
            log.info(configResource + " already mapped, skipping.");
            return;
        }

        config.configure(configResource);
        sessionFactory = config.buildSessionFactory();
        // Recorded only after the build succeeds, so a resource whose build throws is not marked
        // as applied.
        hibernateConfigsMap.put(configResource, configResource);
    }
    /**
     * Per-thread slot for the Session that currentSession returns; unloadDatabase removes the
     * entry for the calling thread.
     */
    public static final ThreadLocal session = new ThreadLocal();

    /**
     * Compares the stored session's factory with the current one by reference: after addConfig
     * rebuilds, the old session is closed and a new one is opened. A session that has been closed
     * is also replaced.
     */
    public static Session currentSession() throws HibernateException {
        Session s = (Session) session.get();
        //If the sessionFactory that created the session does not match the current sessionFactory,
        //rebuild the session.
        if ((s != null) && sessionFactory != s.getSessionFactory()) {
            log.info("Session was created with old sessionFactory.  Rebuilding.");
            closeSession();
            s = null;
        }
        // Open a new Session, if this Thread has none yet
        if (s == null || !s.isOpen()) {
            s = sessionFactory.openSession();
            session.set(s);
        }
        return s;
    }

    /**
     * Closes the thread's session if there is one, then empties the slot, so calling it with no
     * session only resets the slot.
     */
    public static void closeSession() throws HibernateException {
        Session s = (Session) session.get();
        if (s != null) {
            s.close();
        }
        session.set(null);
    }

    /**
     * Opens a plain JDBC connection and statement outside Hibernate from the stored url and
     * credentials, replacing conn and st. Any failure, including a null dbdriver, is only logged.
     */
    public static void createStatement() {
        try {
            Class.forName(dbdriver);
            conn = DriverManager.getConnection(url, username, password);
            st = conn.createStatement();
        } catch (Exception e) {
            log.error("Error creating database statement!", e);
        }
    }

    /**
     * Writes s over b in place from pos onward, without changing b's length: b="abcdef", pos=2 and
     * s="XY" give "abXYef". pos plus the length of s must not exceed b's length, or setCharAt
     * throws.
     */
    static void overwrite(StringBuffer b, int pos, String s) {
        int len = s.length();
        for (int i = 0; i < len; i++) {
            b.setCharAt(pos + i, s.charAt(i));
        }
    }

    /**
     * Only closes the thread's session; the next currentSession call opens a fresh one with an
     * empty cache.
     */
    public static void refresh() {
        closeSession();
    }
}
