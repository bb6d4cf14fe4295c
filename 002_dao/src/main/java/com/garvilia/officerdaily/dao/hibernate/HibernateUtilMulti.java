/*
 * Keeps one SessionFactory per database URL in a shared static map, and for each thread a map from
 * that URL to an open Session. setDatabase or the constructor registers a URL by building a
 * factory from the given URL and credentials plus the default Hibernate configuration.
 * currentSession then opens or reuses the calling thread's session for that URL, and closeSession
 * and refresh close it.
 */
package com.garvilia.officerdaily.dao.hibernate;

import java.sql.Connection;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Properties;

import org.apache.log4j.Logger;
import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.cfg.Configuration;

public class HibernateUtilMulti {

    public static String url = "jdbc:derby://localhost:1527/odaily";
    public static String dbdriver = "org.apache.derby.jdbc.ClientDriver";
    public static String username = "app";
    public static String password = "<db-password>";
    static Connection conn;
    static Statement st;
    private static Logger log = Logger.getLogger(HibernateUtilMulti.class.getName());
    /**
     * Keyed by connection URL; registering the same URL again replaces its factory.
     */
    private static HashMap<String, SessionFactory> sessionFactoryMap = new HashMap<String, SessionFactory>();

    /**
     * key must be a URL that is already registered, because the factory lookup is used without a
     * null check. A missing or closed session for that key is opened and stored in the calling
     * thread's map.
     */
    public static Session currentSession(String key) throws HibernateException {
        HashMap<String, Session> sessionMaps = (HashMap<String, Session>) sessionMapsThreadLocal.get();
        if(sessionMaps == null) {
            sessionMaps = new HashMap<String, Session>();
            sessionMapsThreadLocal.set(sessionMaps);
        }

        Session s = sessionMaps.get(key);
        
        // Open a new Session, if this Thread has none yet or it was closed
         if (s == null || !s.isOpen()) {
            s = sessionFactoryMap.get(key).openSession();
            sessionMaps.put(key, s);
        }
        
        return s;

    }

    /**
     * Also overwrites the static url field, so after several registrations it holds the last URL
     * registered.
     */
    public static void setDatabase(String urlDbName, String uId, String pwd) {
        url = urlDbName;
        Properties p = new Properties();

        p.setProperty("hibernate.connection.url", url);

        p.setProperty("hibernate.connection.username", uId);
        p.setProperty("hibernate.connection.password", pwd);

        sessionFactoryMap.put(url, new Configuration().setProperties(p).configure().buildSessionFactory());

    }

    /**
     * Performs the same registration as setDatabase; the instance itself holds no state.
     */
    public HibernateUtilMulti(String urlDbName, String uId, String pwd) {

        url = urlDbName;
        Properties p = new Properties();

        p.setProperty("hibernate.connection.url", url);

        p.setProperty("hibernate.connection.username", uId);
        p.setProperty("hibernate.connection.password", pwd);

        sessionFactoryMap.put(url, new Configuration().setProperties(p).configure().buildSessionFactory());

    }
    public static final ThreadLocal session = new ThreadLocal();

    public static final ThreadLocal sessionMapsThreadLocal = new ThreadLocal();

    /**
     * Goes through currentSession, so a session is opened first when the thread has none for this
     * URL, and is then closed. The closed session stays in the thread's map until the next
     * currentSession call replaces it.
     */
    public static void closeSession(String url) throws HibernateException {
        Session s = currentSession(url);
        if (s != null) {
            s.close();
        }
        session.set(null);
    }

    public static void closeSession(Session s) throws HibernateException {
        if (s != null) {
            s.close();
        }
        session.set(null);
    }

    public static void refresh(String url) {
        closeSession(url);
    }
}
