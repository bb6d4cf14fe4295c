/*
 * Executes data commands against the database through HibernateUtil's per-thread session.
 * processCommand dispatches on the command's runtime type to a handler for save (optionally
 * retried), merge-update, HQL or SQL list query, get by id, delete of a work item or other entity,
 * bulk HQL update, and session refresh. Save, delete and bulk update roll back their transaction
 * on failure. Get, list, save and update close the thread's session afterwards through refresh, so
 * the entities they return are detached. A failed list query comes back as a one-element list
 * holding the exception, which getResults and getException tell apart.
 */
package com.garvilia.officerdaily.dao.server;

import com.garvilia.officerdaily.dao.command.CommandHandlerI;
import com.garvilia.officerdaily.dao.command.DataCommand;
import com.garvilia.officerdaily.dao.command.DeleteCommand;
import com.garvilia.officerdaily.dao.command.GetCommand;
import com.garvilia.officerdaily.dao.command.IndexCommand;
import com.garvilia.officerdaily.dao.command.QueryListCommand;
import com.garvilia.officerdaily.dao.command.QueryUpdateCommand;
import com.garvilia.officerdaily.dao.command.RefreshCommand;
import com.garvilia.officerdaily.dao.command.SaveCommand;
import com.garvilia.officerdaily.dao.command.UpdateCommand;
import com.garvilia.officerdaily.dao.hibernate.CompleteWorkItemCommand;
import com.garvilia.officerdaily.dao.hibernate.HibernateUtil;
import com.garvilia.officerdaily.domain.TimeActivity;
import com.garvilia.workflow.domain.WorkItem;
import com.garvilia.workflow.domain.WorkManager;

import java.util.ArrayList;
import java.util.Collection;

import org.apache.log4j.Logger;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.Transaction;

public class DAOCommandHandler implements CommandHandlerI {

    private static Logger log = Logger.getLogger(DAOCommandHandler.class.getName());
    /**
     * Number of attempts processSaveCommand makes when the command asks for retry on error.
     */
    private static final int MAX_RETRY_COUNT = 10;

    public DAOCommandHandler() {
    }

    /**
     * Configures HibernateUtil's shared static database settings, which every handler in the
     * process then uses. Failures are logged, not thrown, so the handler is still built without a
     * working database.
     */
    public DAOCommandHandler(String dbDriver, String urlDbName, String uId, String pwd) {
        try {
            HibernateUtil.setDatabase(dbDriver, urlDbName, uId, pwd);
        } catch (Exception e) {
            log.fatal("Error setting database for HibernateUtil!", e);
            log.error("                  " + urlDbName + " uid:" + uId);
        }

    }

    /**
     * Closes the calling thread's Hibernate session; the next handler call opens a new one.
     */
    public void refresh() {
        HibernateUtil.refresh();
    }

    @Override
    public synchronized Object processCommand(DataCommand c) throws Exception {

        try {

            if (c instanceof SaveCommand) {
                return processSaveCommand((SaveCommand) c);
            }
            if (c instanceof UpdateCommand) {
                return processUpdateCommand((UpdateCommand) c);
            }
            if (c instanceof QueryListCommand) {
                return processQueryListCommand((QueryListCommand) c);
            }

            if (c instanceof GetCommand) {
                return processGetCommand((GetCommand) c);
            }
            if (c instanceof CompleteWorkItemCommand) {
                return ProcessCompleteWorkItemCommand((CompleteWorkItemCommand) c);
            }
            if (c instanceof IndexCommand) {
            }
            if (c instanceof RefreshCommand) {
                return ProcessRefreshCommand((RefreshCommand) c);
            }
            if (c instanceof DeleteCommand) {
                return ProcessDeleteCommand((DeleteCommand) c);
            }

            if (c instanceof QueryUpdateCommand) {
                return processQueryUpdateCommand((QueryUpdateCommand) c);
            }



        } catch (Exception e) {
            log.info("Could not process command: " + c.toString());
            log.error("Process Command exception!", e);
            throw e;
        }

        //no handler found
        return null;

    }

    /**
     * The command's class-to-get object only serves as a sample: its runtime class picks the
     * entity type. A string id takes precedence over the numeric one, and a missing row gives
     * null. The session is closed in finally, so the result is detached.
     */
    Object processGetCommand(GetCommand gCommand) throws Exception {

        Session session = HibernateUtil.currentSession();
        Object o = gCommand.getClassToGet();
        try {
            if (gCommand.getIdString() != null) {
                o = session.get(o.getClass(), gCommand.getIdString());
            } else {
                o = session.get(o.getClass(), gCommand.getId());
            }
        } catch (Exception e) {
            log.error("got hibernate Exception!", e);
            throw e;
        } finally {
            refresh();
        }

        return o;
    }

    Collection processQueryListCommand(QueryListCommand c) throws Exception {
        Session session = null;
        log.debug("processQueryListCommand.Query: " + c.getCriteria());
        try {
            session = HibernateUtil.currentSession();
            //makes sure the first level session cache is empty
            session.clear();

            // With isSql set, the criteria run as native SQL and return raw rows; otherwise they
            // run as HQL and return mapped entities. A limit of zero or less means no row cap,
            // while a limit of 50 returns at most the first 50 rows.
            if (c.isSql()) {
                String criteria = c.getCriteria();
                Query q = session.createSQLQuery(criteria);
                if (c.getQueryLimit() > 0) {
                    q.setMaxResults(c.getQueryLimit());
                }
                return q.list();
            }
            String criteria = c.getCriteria();
            Query q = session.createQuery(criteria);
            if (c.getQueryLimit() > 0) {
                q.setMaxResults(c.getQueryLimit());
            }
            return q.list();
        } catch (Exception e) {
            // Errors are not thrown here: the caller gets a list whose only element is the
            // exception, to be split out by getResults and getException.
            log.error("processQueryList Command = " + c.getCriteria());
            ArrayList a = new ArrayList();
            a.add(e);
            return a;
        } finally {
            //makes sure the first level session cache is empty
            if (session != null) {
                session.clear();
            }
            refresh();
        }

    }

    /**
     * With retry on, up to 10 attempts run with a one-second pause between them, so a persistent
     * failure is rethrown after nine pauses. Without retry, one attempt is made and the exception
     * passes straight up. Returns the command's object, to which save may have assigned a
     * generated id.
     */
    Object processSaveCommand(SaveCommand c) throws Exception {
        int retryCount = 1;
        if (c.isRetryOnError()) {
            retryCount = MAX_RETRY_COUNT;
        }
        while (retryCount > 0) {
            try {
                realProcessSaveCommand(c);
                break;
            } catch (Exception e) {
                log.warn("Exception on save object: \n" + c.getToSave().toString() + "\n  in processSaveCommand() " + e.getMessage());
                retryCount--;
                if (retryCount <= 0) {
                    throw e;
                }
                // delay 1 second and try again:
                Thread.sleep(1000);
            }
        }
        return c.getToSave();
    }

    /**
     * Saves in its own transaction and rolls it back on failure before rethrowing. refresh runs
     * right after commit and again in finally; the second call finds no session and only resets
     * the thread slot.
     */
    Object realProcessSaveCommand(SaveCommand c) throws Exception {
        Session session = HibernateUtil.currentSession();
        Transaction tx = null;
        Object o = c.getToSave();
        try {

            tx = session.beginTransaction();
            session.save(o);
            tx.commit();
            refresh();

            // Cleared so that the catch block does not roll back an already committed transaction
            // if anything after the commit throws.
            tx = null;

        } catch (Exception e) {
            if (tx != null) {
                tx.rollback();
            }
            log.error(e);
            throw e;

        } finally {
            refresh();
        }

        return o;
    }

    /**
     * merge copies the object's state onto a persistent instance; the passed object itself stays
     * detached, and it is what gets returned.
     */
    Object processUpdateCommand(UpdateCommand c) throws Exception {
        Session session = HibernateUtil.currentSession();
        Transaction tx = null;
        Object o = c.getToUpdate();
        try {

            tx = session.beginTransaction();
            session.merge(o);
            tx.commit();
            tx = null;
            refresh();

        } catch (Exception e) {
            // Only WorkManager objects get a second merge, on a fresh session opened after the
            // failed one is closed; other types log the object and rethrow.
            if (o instanceof WorkManager) {
                // retry the merge once with a fresh session:
                try {
                    refresh();
                    session = HibernateUtil.currentSession();
                    tx = null;
                    tx = session.beginTransaction();
                    session.merge(o);
                    tx.commit();
                    tx = null;
                    return o;
                } catch (Exception e2) {
                    log.error("Second merge attempt also error!");
                    throw e2;
                }

            }

            log.error("error object tostring:" + o.toString());
            log.error("processUpdateCommand failed!");
            throw e;

        } finally {
            refresh();
        }

        return o;

    }

    /**
     * Completing a work item means deleting its row. getToComplete must hold a WorkItem, or the
     * cast throws before any transaction starts. The thread's session is not closed by this
     * method.
     */
    Object ProcessCompleteWorkItemCommand(CompleteWorkItemCommand c) throws Exception {

        Session session = HibernateUtil.currentSession();
        int id = ((WorkItem) c.getToComplete()).getId();
        log.info("going to delete work item with id = " + id);
        Transaction tx = null;
        Object o = c.getToComplete();
        try {

            tx = session.beginTransaction();

            // The merge attaches the detached item so it can be deleted; if the merge fails, the
            // delete is tried on the original object.
            try {
                o = session.merge(o);
            } catch (Exception em) {
                log.error("error merging workitem for delete");
                // don't throw, just try the delete anyway
            }
            session.delete(o);
            tx.commit();

            tx = null;
            // The flush follows the commit after tx has been cleared, so a flush error is rethrown
            // without a rollback.
            session.flush();

        } catch (Exception e) {
            if (tx != null) {
                tx.rollback();
            }
            log.error("Error executing complete work item command!", e);
            log.info("id = " + ((WorkItem) o).getId());
            throw e;

        } finally {
            log.info("now do a refresh...");
        }

        return null;

    }

    /**
     * Deletes any entity in one transaction; a TimeActivity only adds its id to the log. As with
     * work item completion, the session is not closed here.
     */
    Object ProcessDeleteCommand(DeleteCommand c) throws Exception {

        Session session = HibernateUtil.currentSession();
        if (c.getToDelete() instanceof TimeActivity) {
            int id = ((TimeActivity) c.getToDelete()).getTimeActivityId();
            log.info("going to delete with id = " + id);
        }

        Transaction tx = null;
        Object o = c.getToDelete();
        try {

            tx = session.beginTransaction();

            try {
                o = session.merge(o);
            } catch (Exception em) {
                log.info("error merging timeactivy for delete - just delete it now");
                // don't throw, just try the delete anyway
            }
            session.delete(o);
            tx.commit();

            tx = null;
            session.flush();

        } catch (Exception e) {
            if (tx != null) {
                tx.rollback();
            }
            log.error("Error executing complete work item command!", e);
            throw e;

        } finally {

            log.info("now do a refresh...");
        }

        return null;

    }

    /**
     * Runs an HQL update or delete and returns the number of rows it affected. tx is set to null
     * right after commit, so the rollback in finally runs only when a step before commit threw.
     */
    int processQueryUpdateCommand(QueryUpdateCommand c) throws Exception {
        Transaction tx = null;
        int count = 0;
        try {
            Session session = HibernateUtil.currentSession();
            tx = session.beginTransaction();
            String criteria = c.getCriteria();

            Query q = session.createQuery(criteria);
            count = q.executeUpdate();

            tx.commit();
            tx = null;

        } catch (Exception e) {
            log.error("processQueryUpdateCommand FAILS: Command = " + c.getCriteria(), e);
            throw e;
        } finally {
            if (tx != null) {
                tx.rollback();
            }

        }
        return count;
    }

    /**
     * Closes the calling thread's session so later commands start from a fresh one; errors are
     * logged and rethrown.
     */
    Object ProcessRefreshCommand(RefreshCommand c) throws Exception {

        try {
            log.info("Now try the refresh!");
            refresh();
        } catch (Exception re) {
            log.error("Refresh Error Occurred! ", re);
            throw re;
        }
        log.info("Refreshed!");
        return null;

    }

    /**
     * The report and parameter members from here on do nothing, return false or throw
     * UnsupportedOperationException.
     */
    @Override
    public void DisplayReport(String localFile) {
    }

    @Override
    public boolean DisplayReportDialog() {
        return false;
    }

    @Override
    public char GetParameter(String paramName, char defChar) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public String GetParameter(String paramName, String defStr) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public int GetParameter(String paramName, int defNum) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public boolean GetParameter(String paramName, boolean def) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public String RunReport(String transactionString) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Unpacks a processQueryListCommand result: returns the list only when it is non-empty and its
     * first element is not an exception. An empty list and an error list both give null, so null
     * alone does not mean failure.
     */
    public ArrayList getResults(Object obj) {
        if (obj instanceof ArrayList) {
            ArrayList al = (ArrayList) obj;
            if (al.size() > 0) {
                if (!(al.get(0) instanceof Exception)) {
                    return al;
                }

            }

        }
        return null;
    }

    /**
     * Counterpart of getResults: returns the exception that a failed list query placed first in
     * the list, or null otherwise.
     */
    public Exception getException(Object obj) {
        if (obj instanceof ArrayList) {
            ArrayList al = (ArrayList) obj;
            if (al.size() > 0) {
                if (al.get(0) instanceof Exception) {
                    return (Exception) al.get(0);
                }

            }

        }
        return null;
    }
}
