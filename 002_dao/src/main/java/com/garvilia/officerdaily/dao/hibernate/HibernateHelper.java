/*
 * Builds one Hibernate session factory for a MySQL database on the local host, and gives each
 * thread its own session, opened on first use and reused on later calls from that thread.
 */
package com.garvilia.officerdaily.dao.hibernate;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.cfg.Configuration;

public class HibernateHelper {

	private final SessionFactory sessionFactory;

	private String connectURL = "jdbc:mysql://localhost/";

	public HibernateHelper(String dbNameIn) {
		connectURL += dbNameIn;
		sessionFactory = new Configuration().setProperty("hibernate.connection.url", connectURL).configure()
				.buildSessionFactory();
	}

	private final ThreadLocal session = new ThreadLocal();
	private final ThreadLocal transaction = new ThreadLocal();

	public Session getSession() {
		Session s = (Session) session.get();
		// Open a new Session, if this Thread has none yet
		if (s == null) {
			s = sessionFactory.openSession();
			session.set(s);
		}
		return s;
	}

}
