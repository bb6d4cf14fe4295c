/*
 * Exercises the Hibernate session helpers directly: a session per database URL, a helper built
 * from a URL suffix, a plain JDBC statement and the dialect of the shared factory. Rows are stored
 * under ori SES01, so the queries count only this test's districts.
 */
package com.garvilia.officerdaily.dao.hibernate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.garvilia.officerdaily.dao.TestDatabase;
import com.garvilia.officerdaily.domain.District;

import java.sql.ResultSet;

import org.hibernate.Session;
import org.hibernate.dialect.DerbyTenFiveDialect;
import org.hibernate.engine.spi.SessionFactoryImplementor;
import org.junit.Test;

public class SessionHelpersTest {

    /**
     * Saves in its own committed transaction and returns the id that the save generated.
     */
    private static int store(Session s, String description) {
        District d = new District();
        d.setOri("SES01");
        d.setDescription(description);
        s.beginTransaction();
        s.save(d);
        s.getTransaction().commit();
        return d.getId();
    }

    private static String descriptions(Session s) {
        return s.createQuery("select description from District where ori = 'SES01'").list().toString();
    }

    @Test
    public void eachUrlHasItsOwnDatabase() throws Exception {
        // Two names on the one Derby server give two separate databases, so each session sees only
        // its own row.
        String one = TestDatabase.url("multi1");
        String two = TestDatabase.url("multi2");
        HibernateUtilMulti.setDatabase(one, "app", "app");
        HibernateUtilMulti.setDatabase(two, "app", "app");
        store(HibernateUtilMulti.currentSession(one), "One");
        store(HibernateUtilMulti.currentSession(two), "Two");
        assertEquals("[One]", descriptions(HibernateUtilMulti.currentSession(one)));
        assertEquals("[Two]", descriptions(HibernateUtilMulti.currentSession(two)));
        // After the refresh the session still sees One, so the row was committed to the database
        // and not just held in a cache.
        HibernateUtilMulti.refresh(one);
        assertEquals("[One]", descriptions(HibernateUtilMulti.currentSession(one)));
    }

    @Test
    public void mysqlHelperStoresAndReads() {
        Session s = new HibernateHelper("test?user=root").getSession();
        int id = store(s, "On MariaDB");
        // clear empties the session cache, so get has to read the row back from the database.
        s.clear();
        assertEquals("On MariaDB", s.get(District.class, id).getDescription());
        // A different URL suffix gives a different session.
        assertNotSame(s, new HibernateHelper("test?user=root&useSSL=false").getSession());
    }

    @Test
    public void plainStatementRunsOnHibernateUtilsDatabase() throws Exception {
        // handler() runs first so that HibernateUtil has its database and dialect before the
        // statement or the factory is used.
        TestDatabase.handler();
        HibernateUtil.createStatement();
        ResultSet rs = HibernateUtil.st.executeQuery("select count(*) from District");
        assertTrue(rs.next());
    }

    @Test
    public void hibernateUtilTakesTheDialectOfTheSystemProperties() throws Exception {
        TestDatabase.handler();
        assertTrue(((SessionFactoryImplementor) HibernateUtil.sessionFactory).getJdbcServices().getDialect() instanceof DerbyTenFiveDialect);
    }
}
