/*
 * Implements the officer-daily and workflow data-access interfaces by wrapping each request in a
 * command object (get, save, update, delete, query list, refresh, index) and passing it to the
 * single command handler held in a static field. Most methods log and swallow handler exceptions,
 * then return null, an empty or exception-bearing list, or the object they were given, so callers
 * must inspect results rather than catch exceptions. Query strings are assembled by concatenation,
 * with string values such as the ORI passed through SqlUtils.quoteStr. getWorkList alone builds
 * native SQL through createSQLCommand and maps raw column arrays into WorkItem, WorkProcess and
 * IncidentBasics objects. New daily numbers come from a per-ORI 'OD' counter row that
 * getNextODNumber reads, advances and writes back before saveOfficerDaily stores the daily.
 */
package com.garvilia.officerdaily.dao.hibernate;

import com.garvilia.coreutil.SqlUtils;
import com.garvilia.officerdaily.dao.command.CommandHandlerI;
import com.garvilia.officerdaily.dao.command.DeleteCommand;
import com.garvilia.officerdaily.dao.command.GetCommand;
import com.garvilia.officerdaily.dao.command.IndexCommand;
import com.garvilia.officerdaily.dao.command.OfficerDailyDaoI;
import com.garvilia.officerdaily.dao.command.QueryListCommand;
import com.garvilia.officerdaily.dao.command.RefreshCommand;
import com.garvilia.officerdaily.dao.command.SaveCommand;
import com.garvilia.officerdaily.dao.command.UpdateCommand;
import com.garvilia.officerdaily.domain.Action;
import com.garvilia.officerdaily.domain.ActionType;
import com.garvilia.officerdaily.domain.DailyLogEvent;
import com.garvilia.officerdaily.domain.DailySearchHelper;
import com.garvilia.officerdaily.domain.MonitoredLocation;
import com.garvilia.officerdaily.domain.OfficerDaily;
import com.garvilia.officerdaily.domain.TicketTypeMap;
import com.garvilia.officerdaily.domain.TimeActivity;
import com.garvilia.tims.Counter;
import com.garvilia.tims.IncidentBasics;
import com.garvilia.tims.ValidCode;
import com.garvilia.usermanager.domain.Personnel;
import com.garvilia.workflow.domain.WFClient;
import com.garvilia.workflow.domain.WorkHistory;
import com.garvilia.workflow.domain.WorkItem;
import com.garvilia.workflow.domain.WorkManager;
import com.garvilia.workflow.domain.WorkProcess;
import com.garvilia.workflow.domain.WorkflowDAOI;
import com.garvilia.workflow.domain.WorkflowUser;

import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * CommandDAO Class implements OfficerDailyDaoI and WorkflowDAOI methods
 * by constructing Command objects and passing them to its CommandHandler
 * for processing.
 * The result returned from the handler is then processed and returned back
 * to the caller of the DAO to meet the DAO interface specifications.
 * @see OfficerDailyDaoI
 * @see WorkflowDAOI
 */

public class CommandDAO implements OfficerDailyDaoI,WorkflowDAOI {

	/**
	 * Static, so each constructor call replaces the handler that every CommandDAO instance sends
	 * its commands to; no method can run until one has been constructed.
	 */
	private static CommandHandlerI ch = null;

	private static Logger log = Logger.getLogger(CommandDAO.class.getName());

	
    /**
     * The officer's ACTIVE daily, or null when there is none or the query fails.
     */
    public OfficerDaily getOpenOfficerDaily(String ori, int officerId) {
        ArrayList open = SqlUtils.getResults(getOfficerDailyListActive(ori, officerId));
        return open == null ? null : (OfficerDaily)open.get(0);
    }    
	
	/**
	 * Stores the handler in the static field, so the most recently constructed instance decides
	 * where all commands go.
	 */
	public CommandDAO(CommandHandlerI handler) {
		ch = handler;
		log.info("CommandDAO:" + handler);
	}
	
	/**
	 * Loads one daily by primary key. The empty OfficerDaily with the id set serves only as the
	 * type template for the GetCommand; a handler failure is logged and turns the result into
	 * null.
	 */
	public OfficerDaily getOfficerDaily(Integer id) {
		OfficerDaily od = new OfficerDaily();
		od.setId(id);
		GetCommand gc = GetCommand.create(od, id);
		log.info("CommandDAO.getOfficerDaily(" + id + ")");
		
		try {
			od = (OfficerDaily)ch.processCommand(gc);
		}
		catch(Exception ec) {
			log.error("ProcessCommand Exception!",ec);       
			od = null;
		}
		return od;
	}

    /**
     * Looks up a daily by its issued number within an ORI; returns null when nothing is found or
     * the query fails.
     */
    public OfficerDaily getOfficerDaily(String dailyNumber, String ori) {
        log.info("CommandDAO.getOfficerDaily ( " + dailyNumber + " , " + ori);
    	
    	String query = "from OfficerDaily where dailyNumber = " + SqlUtils.quoteStr(dailyNumber) + " and ori = " + SqlUtils.quoteStr(ori);
        QueryListCommand qlc = QueryListCommand.create(query);

		try {
			Object o = ch.processCommand(qlc);
			// When getResults gives null, the exception that SqlUtils extracts from the handler's
			// result is thrown and caught below, so the method returns null.
			ArrayList theList = SqlUtils.getResults(o);
			if (theList == null) {
				throw SqlUtils.getException(o);
			}
			
			// Only the first match is returned; the query has no ordering, so if the same number
			// existed twice in an ORI the choice would be up to the database.
			return (OfficerDaily)theList.get(0);
		}
		catch(Exception ec) {
			log.error("ProcessCommand Exception!",ec);       
		}
		return null;
    }	
	
	/**
	 * Returns a two-element list of [generated id as Integer, daily number] on success; if
	 * numbering or saving throws, the list comes back empty, so callers must check its size before
	 * reading either slot.
	 */
	public ArrayList saveOfficerDaily(OfficerDaily od) {
		ArrayList rc = new ArrayList(2);
        
		try { 
			// A number is assigned only to a new daily without one, and before the save, so the
			// stored row already carries it; getNextODNumber advances the counter even if the save
			// then fails, leaving that number unused.
			if (od.getDailyNumber() == null) {
				log.info("CommandDAO.saveOfficerDaily about to get a new daily number");
				String num = getNextODNumber(od.getOri());
				od.setDailyNumber(num);
			}
			SaveCommand sc = SaveCommand.create(od);  
			log.info("CommandDAO.saveOfficerDaily about to process save command!");
			od = (OfficerDaily)ch.processCommand(sc);
			// The id is read from the object the handler returned, not from the argument, since
			// the persisted copy is the one that carries the generated key.
			rc.add(0, Integer.valueOf( od.getId() ));
			rc.add(1, od.getDailyNumber());
		} 
		catch(Exception ec) {
			log.error("ProcessCommand Exception!",ec);       
		}        
		
		return rc;
	}

	/**
	 * Always returns two elements: slot 0 is whatever the handler returned for the update, or null
	 * if it threw; slot 1 is the daily number taken from the argument.
	 */
	public ArrayList updateOfficerDaily(OfficerDaily od) {
		ArrayList rc = new ArrayList(2);
		UpdateCommand uc = UpdateCommand.create(od);
		Object result = null;
		
		try { 
		    result = ch.processCommand(uc);
		} 
		catch(Exception ec) {
			log.error("ProcessCommand Exception!",ec);       
		}
		
		log.info("update result dailynumber = " + result);
		rc.add(0, result);
		rc.add(1, od.getDailyNumber());

		return rc;
	}
	
	/**
	 * If the handler throws, the argument itself is returned and its id logged, so a failed update
	 * is indistinguishable from a successful one to the caller.
	 */
	public DailyLogEvent updateEvent(DailyLogEvent ev){
	    UpdateCommand uc = UpdateCommand.create(ev);
	    try{
	        ev = (DailyLogEvent)ch.processCommand(uc);
	    }
	    catch(Exception ec){
            log.error("ProcessCommand Exception for updateEvent!",ec);       
        }
        log.info("event update event id = " + ev.getId());
	    return ev;
	}
    /**
     * Same contract as updateEvent: the handler's copy on success, the passed-in Action after a
     * logged failure.
     */
    public Action updateAction(Action a){
        UpdateCommand uc = UpdateCommand.create(a);
        try{
            a = (Action)ch.processCommand(uc);
        }
        catch(Exception ec){
            log.error("ProcessCommand Exception!",ec);       
        }   
        log.info("action update action id = " + a.getId());
        
        return a;
    }
    /**
     * Same contract as updateEvent, with the TimeActivity key read through getTimeActivityId.
     */
    public TimeActivity updateTimeActivity(TimeActivity ta){
        UpdateCommand uc = UpdateCommand.create(ta);
        try{
            ta = (TimeActivity)ch.processCommand(uc);
        }
        catch(Exception ec){
            log.error("ProcessCommand Exception!",ec);
        }
        log.info("action update TimeActivity id = " + ta.getTimeActivityId());
        return ta;
    }
	/**
	 * Returns the id of the saved Personnel; after a logged failure it is the id the argument
	 * already had, which for a new record is whatever the unsaved object held.
	 */
	public int saveReportingOfficer(Personnel o) {
		SaveCommand sc = SaveCommand.create(o);
		try {
			o = (Personnel)ch.processCommand(sc);
		}
		catch(Exception ec) {
			log.error("ProcessCommand Exception!",ec);
		}
		
		return o.getPersonnelId();
	}
	
	/**
	 * Returns the generated WorkProcess id, or the argument's existing id if the save throws.
	 */
	public int saveWorkProcess(WorkProcess wp)  {
		SaveCommand sc = SaveCommand.create(wp);
		try {
			wp = (WorkProcess)ch.processCommand(sc);
		} 
		catch(Exception ec) {
			log.error("ProcessCommand Exception!",ec);
		}
		
		return wp.getId(); 
	}
	
	/**
	 * Sends the update, then a RefreshCommand to refresh the server-side session. wp is reassigned
	 * only after both succeed, so if the refresh throws the argument is returned even though the
	 * update already ran.
	 */
	public WorkProcess updateWorkProcess(WorkProcess wp) {
		Object result = null;
		UpdateCommand uc = UpdateCommand.create(wp);
		try {
			result = ch.processCommand(uc);
			//make an attempt to refresh "this" server side session
			RefreshCommand rc = RefreshCommand.create();
			ch.processCommand(rc);
			wp = (WorkProcess)result;
		} 
		catch(Exception ec) {
			log.error("ProcessCommand Exception!",ec);
		}
		log.info("updated Work Process = " + wp.getId());
		
		
		return wp;
	}
	
	/**
	 * Returns the handler's copy of the location, or the argument after a logged failure.
	 */
	public MonitoredLocation updateMonitoredLocation(MonitoredLocation mloc){
	    UpdateCommand uc = UpdateCommand.create(mloc);
	    try{
	        mloc = (MonitoredLocation)ch.processCommand(uc);
	    }
	    catch(Exception ec){
            log.error("ProcessCommand Exception!", ec);
        }
        log.info("update MonitoredLocation id = " + mloc.getId());
	    return mloc;
	}
	/**
	 * Returns the saved WorkManager id, or the argument's id if the save throws.
	 */
	public int saveWorkManager(WorkManager wm) {
		SaveCommand sc = SaveCommand.create(wm);
		try {
			wm = (WorkManager)ch.processCommand(sc);
		} catch(Exception ec) {
			log.error("ProcessCommand Exception!", ec);
			
		}
		
		return wm.getId(); 
	}
	
	/**
	 * Nothing is returned; a failed update is only logged, and the log line reports the argument's
	 * id either way.
	 */
	public void updateWorkManager(WorkManager wm) {
		UpdateCommand uc = UpdateCommand.create(wm);  
		try {
			ch.processCommand(uc);
		} catch(Exception ec) {
			log.error("ProcessCommand Exception!", ec);
		}
		log.info("updated Work Manager = " + wm.getId());
	}
	
	/**
	 * Returns the generated WorkItem id, or the argument's id if the save throws.
	 */
	public int saveWorkItem(WorkItem wi) {
		SaveCommand sc = SaveCommand.create(wi);
		try {
			wi = (WorkItem)ch.processCommand(sc);
		} catch(Exception ec) {
			log.error("ProcessCommand Exception!",ec);
		}
		return wi.getId(); 
	}
	
	/**
	 * Returns the handler's updated copy, or the argument itself after a logged failure.
	 */
	public WorkItem updateWorkItem(WorkItem wi) {
		UpdateCommand uc = UpdateCommand.create(wi);
		try {
			wi = (WorkItem)ch.processCommand(uc);
		}
		catch(Exception ec) {
			log.error("ProcessCommand Exception!",ec);
		}
		log.info("updated Work Item = " + wi);
		
		
		return wi;
	}
	
	/**
	 * Hands completion of the item to a dedicated command so the handler can apply its own
	 * completion steps; failures are logged only.
	 */
	public void completeWorkItem(WorkItem workItem) {
		CompleteWorkItemCommand wc = CompleteWorkItemCommand.create(workItem);
		try {
			ch.processCommand(wc);
		} catch(Exception ec) {
			log.error("ProcessCommand Exception!", ec);
		}
	}
    /**
     * Deletes the given TimeActivity; the caller gets no signal if the delete fails.
     */
    public void deleteTimeActivity(TimeActivity todelete) {
        DeleteCommand dc = DeleteCommand.create(todelete);
        try {
            ch.processCommand(dc);
        } catch(Exception ec) {
            log.error("Delete Command Exception!", ec);
        }
    }
	/**
	 * Returns the saved history id, or the argument's id if the save throws.
	 */
	public int saveWorkHistory(WorkHistory wh) {
		SaveCommand sc = SaveCommand.create(wh);
		try {
			wh = (WorkHistory)ch.processCommand(sc);
		} catch(Exception ec) {
			log.error("ProcessCommand Exception!", ec);
		}
		log.info("CommandDAO.saveWorkHistory result = " + wh.getId());
		return wh.getId();
	}

	/**
	 * History rows for one process, newest id first. On failure the caught exception is added to
	 * the list, so callers receive a one-element list holding an Exception instead of WorkHistory
	 * entries.
	 */
	public ArrayList getWorkItemHistory(int workProcessId) {
		ArrayList o = new ArrayList();
		// workProcessId is an int, so concatenating it into the query cannot add other query text.
		QueryListCommand qlc = QueryListCommand.create("from WorkHistory where workProcessId = " + workProcessId + " ORDER BY ID DESC ");
		try {
			o = (ArrayList)ch.processCommand(qlc);
		} catch(Exception ec) {
			o.add(ec);
			log.error("ProcessCommand Exception!", ec);
		}
		return o;
	}
	
	/**
	 * Work items of one process, newest id first, or null when the handler throws;
	 * deleteAllWorkItems relies on the null case.
	 */
	public ArrayList getWorkItems(int workProcessId) {
		QueryListCommand qlc = QueryListCommand.create("from WorkItem where workProcessId = " + workProcessId + " ORDER BY ID DESC ");
		log.info("getWorkItems generated sql = " + qlc.getCriteria());
		ArrayList o = null;
		try {
			o = (ArrayList)ch.processCommand(qlc);
			
		} catch(Exception ec) {
			log.error("ProcessCommand Exception!", ec);
		}
		
		if ( o != null)
			return o;
		else
			return null;
	}
	
	/**
	 * Work list for the roles and ORI without the per-user confidentiality filter, since a null
	 * WorkflowUser adds every row.
	 */
	public ArrayList getWorkList(Set<Integer> roles,String ori) {
	    return getWorkList(roles, ori, null);
	}
	
    /**
     * Builds and runs two native SQL queries, one for TIMS incident work and one for supplemental
     * work, maps each row into a WorkItem carrying a partial WorkProcess and IncidentBasics,
     * filters by the user's rights to locked and sealed incidents, and returns all rows sorted by
     * descending process id. Null or empty roles return an empty list without querying.
     */
    public ArrayList getWorkList(Set<Integer> roles,String ori, WorkflowUser wu) {
        log.info("getWorkList. roles:" + roles);
        ArrayList o = new ArrayList();
        StringBuilder rolesql = new StringBuilder();

        // Joins the role ids into a comma list for the IN clause; for roles {3, 7} rolesql becomes
        // "3,7", the order following the Set's iteration.
        if(roles != null && roles.size() > 0) {
            int i=0;
            for(Integer role : roles) {
                if( ++i == 1)
                    rolesql.append( role.toString());
                else
                    rolesql.append(",").append(role.toString());
            }
           

            // Pass 0 joins Incident directly through ORI and incident number for TIMS processes;
            // pass 1 resolves a supplemental process to its Supplement and then to the parent
            // Incident. Both passes append to the same list, so a failure in one still leaves the
            // other's rows.
            for (int queryType=0;queryType<2;queryType++) {  // loop twice for WorkProcess/Incident, then for Supplemental
                StringBuilder sqlbuf=new StringBuilder();
                
                //select clause
                sqlbuf.append("select");
                // The select list order fixes the array indexes getWorkListItem reads: 0-19 item
                // columns, 20-26 process columns, 27-42 incident columns (41 locked flag, 42
                // sealed flag), 43 status description and 44 NIBR edit description. Adding or
                // moving a column here requires shifting those indexes.
                sqlbuf.append(" item.ID,item.WORKITEMID,item.WORKMANAGERID,item.WORKPROCESSID,item.WORKTYPEID,item.TASKTYPEID,item.ROLEID");
                sqlbuf.append(",item.ASSIGNEDTOUSER,item.STATUSID,item.ACTIONID,item.ORI,item.NAME,item.DESCRIPTION,item.COMMENTS");
                sqlbuf.append(",item.CREATEDTIME,item.CREATEDDATE,item.SOURCE,item.CHECKOUTUSER,item.CHECKOUTTIME,item.CHECKOUTDATE");
                sqlbuf.append(",w.id as wpid,w.ASSIGNEDTOUSER as initiated,w.source as wpsource,w.sourceStringKey,w.ori as wpori,w.name as wpname,w.description as wpdesc");
                sqlbuf.append(",i.INCIDENTID as incid,i.INCIDENTNUMBER,i.ORI as incori,i.REPORTDATE,i.STATUSCODE,i.STATUSDATE,i.AREA,i.REPORTINGOFFICERID,i.OFFICER2ID,i.DETECTIVEID,i.DESCRIPTION as incdesc,i.REPORTTIME,i.NIBREDITCODE,i.DELETEDFLAG,i.LOCKEDFLAG,i.SEALEDFLAG");
                sqlbuf.append(",sd.description as StatusDescription");
                sqlbuf.append(",nd.description as NibrEditDescription");
                
                //from clause
                sqlbuf.append(" from WorkItem as item");
                sqlbuf.append(" left join WorkProcess as w ON (item.WORKPROCESSID = w.ID)");
                //conditionally add Incident or Supplemental to the join with common Incident field selections
                if (queryType==0) {
                    // Only incidents whose deleted flag is 'N' are joined; since this is a left
                    // join, a process whose incident is deleted still yields a row with null
                    // incident columns.
                    sqlbuf.append(" left join Incident as i ON (w.Source='TIMS' AND w.ORI = i.ORI and w.sourceStringKey = i.IncidentNumber and i.DeletedFlag = 'N')");
                    
                } else {
                    // sourceStringKey holds the supplement id as text, so it is cast to INTEGER to
                    // match SuppID.
                    sqlbuf.append(" left join Supplement as s ON (w.Source='SUPPLEMENTAL' AND s.SuppID = CAST(w.sourceStringKey as INTEGER))");
                    sqlbuf.append(" left join Incident as i ON (w.Source='SUPPLEMENTAL' AND s.IncidentID = i.IncidentID)");
                }
                
                // Code groups 5 and 47 hold the descriptions for the incident's status code and
                // NIBR edit code; left joins keep the row even when no description exists.
                sqlbuf.append(" left join ValidCode as sd ON (sd.codegroupid = 5 and sd.codevalue = i.StatusCode)");
                sqlbuf.append(" left join ValidCode as nd ON (nd.codegroupid = 47 and nd.codevalue = i.NibrEditCode)");
                
                //where clause
                if(WFClient.getInitialWorkAsWorkItem() == false)      
                {
                    // With initial work not treated as a work item, task type 1 is excluded so
                    // only later tasks appear; both branches require the item to belong to a work
                    // manager.
                    sqlbuf.append(" where item.taskTypeID > 1 and item.roleId in (");
                    sqlbuf.append(rolesql.toString());
                    sqlbuf.append(") AND item.WORKMANAGERID IS NOT NULL");
                }                
                else
                {
                    sqlbuf.append(" where item.roleId in (");
                    sqlbuf.append(rolesql.toString());
                    sqlbuf.append(") AND item.WORKMANAGERID IS NOT NULL");
                }
                
                //filter query for supplemental types
                if (queryType==0) {   
                    // Keeps the two passes disjoint: pass 0 takes every non-supplemental source,
                    // pass 1 only supplemental ones.
                    sqlbuf.append(" AND w.Source <> 'SUPPLEMENTAL'");
                } else {
                    sqlbuf.append(" AND w.Source = 'SUPPLEMENTAL'");
                }    
                    
                // A null or empty ORI leaves the list unrestricted across agencies.
                if (ori != null && ori.length()>0) {
                    sqlbuf.append(" AND w.ORI = " + SqlUtils.quoteStr(ori));
                }
                
                sqlbuf.append( " ORDER BY item.WORKPROCESSID");
                log.info("role sql = " + sqlbuf);
                QueryListCommand qlc = QueryListCommand.createSQLCommand(sqlbuf.toString());
                try {
                    List result = (List)ch.processCommand(qlc);
                    if(result != null) {
                        log.info("found " + result.size() + " records");
                        Iterator iter = result.iterator();
                        while ( iter.hasNext() )
                        {
                            Object[] objects = (Object[])iter.next();
                            // A missing locked or sealed flag counts as 'N', so incidents without
                            // flags, including rows where no incident was joined, are always
                            // visible.
                            String sLocked = objects[41] == null ? "N" : (String)objects[41];
                            String sSealed = objects[42] == null ? "N" : (String)objects[42];
                            //Add object to work list if user can view the data
                            if (wu == null) {
                                // Without a user every row is added. With one, the rules are:
                                // neither flag 'Y' is visible to all; locked only needs
                                // isAllowViewConfidential; sealed only needs isAllowViewSealed;
                                // both need both rights. For locked 'Y' and sealed 'N' a user
                                // lacking confidential rights does not see the item.
                                o.add( getWorkListItem(objects));
                            } else if (((sLocked == null && sSealed==null) || (!sLocked.equalsIgnoreCase("Y") && !sSealed.equalsIgnoreCase("Y"))) || 
                                        (sLocked.equalsIgnoreCase("Y") && !sSealed.equalsIgnoreCase("Y") && wu.isAllowViewConfidential()) ||
                                        (sSealed.equalsIgnoreCase("Y") && !sLocked.equalsIgnoreCase("Y") && wu.isAllowViewSealed()) ||
                                        (sLocked.equalsIgnoreCase("Y") && sSealed.equalsIgnoreCase("Y") && wu.isAllowViewConfidential() && wu.isAllowViewSealed())
                                        )
                            {
                                o.add( getWorkListItem(objects));
                            }
                        }
                    }
                } 
                catch(Exception ec) {
                    log.error("getWorkList Exception!",ec);
                }
            }
            
            //sort by descending process id
            Collections.sort(o, new Comparator<WorkItem>() {
                // Sorts the combined rows of both passes so the newest process comes first; items
                // of processes 30 and 12 give 12 - 30 = -18, putting 30 before 12.
                public int compare(WorkItem i1, WorkItem i2) {
                    return i2.getWorkProcessId()-i1.getWorkProcessId();
                }
            });            

            log.info("o result length:" + o.size());

        }
        else{
            return new ArrayList();
        }
        
        return o;
    }	
	
    /**
     * Turns one native SQL row into a WorkItem with an attached WorkProcess and IncidentBasics,
     * skipping null columns so their setters keep the fresh objects' defaults; indexes must match
     * the select list built in getWorkList.
     */
    private WorkItem getWorkListItem(Object[] objects) {
        WorkItem item = new WorkItem();
        if ( objects[0] != null )
            item.setId(((Integer)objects[0]).intValue());
        if( objects[1] != null )
            item.setWorkItemId(((Integer)objects[1]).intValue());
        if( objects[2] != null )
            item.setWorkManagerId(((Integer)objects[2]).intValue());
        if( objects[3] != null )
            item.setWorkProcessId(((Integer)objects[3]).intValue());
        if( objects[4] != null )
            item.setWorkTypeId(((Integer)objects[4]).intValue());
        if( objects[5] != null )
            item.setTaskType(((Integer)objects[5]).intValue());
        if( objects[6] != null )
            item.setRoleId(((Integer)objects[6]).intValue());
        if( objects[7] != null )
            item.setAssignedToUser(((Integer)objects[7]).intValue());
        if ( objects[8] != null )
            item.setStatusId(((Integer)objects[8]).intValue());
        if ( objects[9] != null )
            item.setAction(((Integer)objects[9]).intValue());
        if ( objects[10] != null )
            item.setOri((String)objects[10]);
        if ( objects[11] != null )
            item.setName((String)objects[11]);
        if ( objects[12] != null )
            item.setDescription((String)objects[12]);
        if ( objects[13] != null )
            item.setComments((String)objects[13]);
        // Time and date columns may arrive as Timestamp, Time or Date depending on the driver, so
        // they go through the converters instead of a direct cast.
        if ( objects[14] != null )
            item.setCreatedTime(getTimeFromObject(objects[14]));
        if ( objects[15] != null )
            item.setCreatedDate(getDateFromObject(objects[15]));
        if ( objects[16] != null )
            item.setSource((String)objects[16]);
        if ( objects[17] != null )
            item.setCheckOutUser(((Integer)objects[17]).intValue());
        if ( objects[18] != null )
            item.setCheckOutTime(getTimeFromObject(objects[18]));
        if ( objects[19] != null )
            item.setCheckOutDate(getDateFromObject(objects[19]));
                 
        //Build part of WorkProcess object with required fields for drilldown from WorkList to open Incident/Supplemental
        WorkProcess workProcess = new WorkProcess();
        // Only the process fields needed to open the linked incident or supplement from the work
        // list are filled in.
        if (objects[20] != null)
            workProcess.setId((Integer)objects[20]);
        if (objects[21] != null)
            workProcess.setInitiated((Integer)objects[21]);
        if (objects[22] != null)
            workProcess.setSource((String)objects[22]);
        if (objects[23] != null)
            workProcess.setSourceStringKey((String)objects[23]);
        if (objects[24] != null)
            workProcess.setOri((String)objects[24]);
        if (objects[25] != null)
            workProcess.setName((String)objects[25]);
        if (objects[26] != null)
            workProcess.setDescription((String)objects[26]);

        //Add part of Incident object
        IncidentBasics incident = new IncidentBasics();
        // Index 27 is the incident id; for rows with no joined incident, indexes 27-42 are all
        // null and the IncidentBasics stays empty.
        if (objects[27] != null)
            incident.setIncidentId((Integer)objects[27]);
        if (objects[28] != null)
            incident.setIncidentNumber((String)objects[28]);
        if (objects[29] != null)
            incident.setOri((String)objects[29]);
        if (objects[30] != null)
            incident.setReportDate(getDateFromObject(objects[30]));
        if (objects[31] != null)
            incident.setStatusCode((String)objects[31]);
        if (objects[32] != null)
            incident.setStatusDate(getDateFromObject(objects[32]));
        if (objects[33] != null)
            incident.setArea((String)objects[33]);
        if (objects[34] != null)
            incident.setReportingOfficerId((Integer)objects[34]);
        if (objects[35] != null)
            incident.setOfficer2Id((Integer)objects[35]);
        if (objects[36] != null)
            incident.setDetectiveId((Integer)objects[36]);
        if (objects[37] != null)
            incident.setDescription((String)objects[37]);
        if (objects[38] != null)
            incident.setReportTime(getTimeFromObject(objects[38]));
        if (objects[39] != null)
            incident.setNibrEditCode((String)objects[39]);
        if (objects[40] != null)
            incident.setDeletedFlag((String)objects[40]);
        
        //Add valid codes        
        ValidCode validCode = new ValidCode();
        // A missing status description is stored as an empty string, so display code always
        // receives a ValidCode with a non-null description.
        if (objects[43] != null) 
            validCode.setDescription((String)objects[43]);
        else
            validCode.setDescription("");
        
        if (validCode != null) 
            incident.setStatusDescription(validCode);
        
        
        //Add valid codes        
        validCode = new ValidCode();
        // Same empty-string default for the NIBR edit description at index 44.
        if (objects[44] != null) 
            validCode.setDescription((String)objects[44]);
        else
            validCode.setDescription("");
        
        if (validCode != null) 
            incident.setNibrEditDescription(validCode);
        
        
        if (incident != null)
            workProcess.setIncidentBasics(incident);
    

        // The process, with its incident attached, travels on the item so callers need no further
        // query to drill down.
        item.setWorkProcess(workProcess);
        
        log.debug("workitem name:"+item.getName() + " id:"+item.getId() + " workprocessID:" + item.getWorkProcessId());
        log.debug("workprocess source:"+item.getWorkProcess().getSource() + " id:"+item.getWorkProcess().getId());
        
        return item;
        
    }

	/**
	 * Counts matching work items for the roles and optional ORI; returns null when roles are null
	 * or empty, or when the query fails.
	 */
	public Long getWorkListCount(Set<Integer> roles,String ori) {
		Long o = null;
		String rolessql = " ";
		
		if(roles != null && roles.size() > 0) {
			// Builds the role list with a leading space and ", " separators; roles {3, 7} give "
			// 3, 7".
			int i=0;
			for(Integer role : roles) {
				if( ++i == 1)
					rolessql = rolessql + role.intValue();
				else
					rolessql = rolessql + ", " + role.intValue();
			}
			
			log.info("checking configuration for Initial Work Item option...");
			// Mirrors the task-type rule of getWorkList so the count follows the same initial-work
			// configuration.
			if( WFClient.getInitialWorkAsWorkItem() == false)      
				rolessql = "select count(*) from WorkItem where roleId in (" + rolessql + ") AND TASKTYPEID <> 1 AND WORKMANAGERID <> NULL "; 
			else
				rolessql = "select count(*) from WorkItem where roleId in (" + rolessql + ") AND WORKMANAGERID <> NULL ";
            if (ori != null && ori.length()>0){
                rolessql = rolessql + " and ORI = " + SqlUtils.quoteStr(ori);
            }
            
			log.info("role sql = " + rolessql);
			
			QueryListCommand qlc = QueryListCommand.create(rolessql);
			try {
				ArrayList a = (ArrayList)ch.processCommand(qlc);
				// The count query returns one row whose single value is a Long.
				o = (Long)a.get(0);
			}
			catch(Exception ec) {
				log.error("ProcessCommand Exception!",ec);
			}
		}
		
		return o;
	}
	
	/**
	 * Processes linked to one source record, optionally within one ORI; returns null when the
	 * handler throws.
	 */
	public ArrayList getWorkProcess(String source,String sourceKey, String ori) {
		ArrayList o = null;

		StringBuilder sbQuery = new StringBuilder();
		sbQuery.append("from WorkProcess where source = " + SqlUtils.quoteStr(source) + " AND sourceStringKey = " + SqlUtils.quoteStr(sourceKey));
		
        if (ori != null && ori.length()>0) {
            sbQuery.append(" AND ORI = ");
            sbQuery.append(SqlUtils.quoteStr(ori));
        }
        
		
		QueryListCommand qlc = QueryListCommand.create(sbQuery.toString());
		log.info("getWorkProcess query = " + qlc.getCriteria());
		try {  
			o = (ArrayList)ch.processCommand(qlc);
		}
		catch(Exception ec) {
			log.error("ProcessCommand Exception!",ec);
		}
		return o;
	}
	
	/**
	 * Returns the handler's saved event, or the argument itself after a logged failure.
	 */
	public DailyLogEvent saveEvent(DailyLogEvent o){
	    SaveCommand sc = SaveCommand.create(o);
	    try{
	        o = (DailyLogEvent)ch.processCommand(sc);
	    }
	    catch(Exception ec){
	        log.error("ProcessCommand Exception!",ec);
	    }
	    return o;
	}
	
	/**
	 * Returns the handler's saved Action, or the argument after a logged failure.
	 */
	public Action saveAction(Action a){
	    SaveCommand sc = SaveCommand.create(a);
	    try{
	        a = (Action)ch.processCommand(sc);
	    }
	    catch(Exception ec){
            log.error("ProcessCommand Exception!",ec);
        }
	    return a;
	}
	/**
	 * Lists dailies of an ORI between two dates as lightweight search rows. An officerId below 1
	 * means every officer; otherwise a daily matches if the officer is in either reporting slot.
	 */
	public ArrayList<DailySearchHelper> getOfficerDailySearchList(String ori, int officerId, Date from, Date to) {

		String sql=null;
		ArrayList<DailySearchHelper> searchlist=new ArrayList<DailySearchHelper>();
		if (officerId < 1){
			// java.sql.Date.toString gives yyyy-mm-dd, and BETWEEN includes both ends, so from and
			// to dates are both searched.
			sql = " From com.garvilia.officerdaily.domain.OfficerDaily daily " + 
			      " where  ori=" + SqlUtils.quoteStr(ori) + " and daily.date between '" + from.toString()  + "'  and '" + to.toString() + "'";
		 } else {
			sql = " From com.garvilia.officerdaily.domain.OfficerDaily daily " + 
			      " where ori=" + SqlUtils.quoteStr(ori) + " and (daily.reportingOfficer1 = " + officerId + " OR  daily.reportingOfficer2 = " + officerId + " ) " + 
			      " AND daily.date between '" + from.toString() + "'  and '" + to.toString() + "'";	
			 } 
		 log.info("Search statement = " + sql);

         try {
             QueryListCommand qlc = QueryListCommand.create(sql);
             ArrayList results = (ArrayList)ch.processCommand(qlc);
             // Each daily is converted inside its own try, so one that fails, for example with no
             // first reporting officer, is logged and skipped while the rest are still listed.
             Object[] osearch = new Object[6];
             for (int i=0; i<results.size(); i++){
                 OfficerDaily d = (OfficerDaily)results.get(i);
                 try {
                     DailySearchHelper sh = new DailySearchHelper();
                     sh.setDailyNumber(d.getDailyNumber());
                     sh.setOri(d.getOri());
                     sh.setDate(d.getDate());
                     log.info("setting search helper daily status to: " + (String)osearch[3]);
                     sh.setStatus(d.getStatus());
                     sh.setReportingOfficer1Id(d.getReportingOfficer1().getPersonnelId());
                     sh.setReportingOffice1Name(d.getReportingOfficer1().getName());
                     // The second officer slot is optional; its id and name are set only when
                     // present.
                     if (d.getReportingOfficer2() != null) {
                         sh.setReportingOfficer2Id(d.getReportingOfficer2().getPersonnelId());
                         sh.setReportingOffice2Name(d.getReportingOfficer2().getName());
                     }		
                     searchlist.add(sh);
                 } catch (Exception se){
                     log.error("Error creating Search for Daily!", se);
                 }
             }		
         } catch (Exception e){
             log.error("Error building search list!", e);
         }

		return searchlist;
	}
	
	/**
	 * ACTIVE dailies where the officer is officer 1 in the ORI. On failure the caught exception is
	 * added to the list, which is the list getOpenOfficerDaily hands to SqlUtils.getResults.
	 */
	public ArrayList<OfficerDaily> getOfficerDailyListActive(String ori, int officerId) {

		ArrayList a = new ArrayList();
		QueryListCommand qlc = QueryListCommand.create("from OfficerDaily where ori = " + SqlUtils.quoteStr(ori) + " and status = 'ACTIVE' and officer1Id = " + officerId);
		try {  
			a = (ArrayList)ch.processCommand(qlc);
		}
		catch(Exception ec) {
           a.add(ec);         
		   log.error("ProcessCommand Exception!",ec);
		}
		return a;
	}
	/**
	 * The result only says that no exception reached this method: a daily that can't be read
	 * gives false, and handler failures inside updateOfficerDaily are logged there and do not
	 * change it.
	 */
	public boolean updateDailyStatus(Integer dailyId,String statusValue){
		boolean success=false;
		try{
			OfficerDaily odaily=getOfficerDaily(dailyId);
			odaily.setStatus(statusValue);
			updateOfficerDaily(odaily);
			success=true;
		} catch (Exception e){
			log.error("Error setting Daily status for Daily: " + dailyId);
		}
		return success;
	}
	/**
	 * Actions recorded under one event; null when the handler throws.
	 */
	public ArrayList<Action> getOfficerActionsForEvent(int evtId) {
		log.info("CommandDAO.getOfficerActionsForEvent("  + evtId + ")");
		ArrayList a = null;
		QueryListCommand qlc = QueryListCommand.create("from Action where eventId = " + evtId);
		try {  
			a = (ArrayList)ch.processCommand(qlc);
		}
		catch(Exception ec) {
			log.error("ProcessCommand Exception!",ec);
		}
		return a;
	}
	/**
	 * Actions belonging to one daily; null when the handler throws.
	 */
	public ArrayList<Action> getActionsForDaily(Integer dailyId) {

		log.info("CommandDAO.getActionsForDaily("  + dailyId + ")");
	
		ArrayList a = null;
		QueryListCommand qlc = QueryListCommand.create("from Action where officerDailyId = " + dailyId);
		try {  
			a = (ArrayList)ch.processCommand(qlc);
		}
		catch(Exception ec) {
			log.error("ProcessCommand Exception!",ec);
		}
		return a;
	}
	
    /**
     * Time activities belonging to one daily; null when the handler throws.
     */
    public ArrayList<TimeActivity> getTimeActivityForDaily(Integer dailyId) {

        ArrayList a = null;
        QueryListCommand qlc = QueryListCommand.create("from TimeActivity where officerDailyId = " + dailyId);
        try {  
            a = (ArrayList)ch.processCommand(qlc);
        }
        catch(Exception ec) {
            log.error("ProcessCommand Exception!",ec);
        }
        return a;
    }

    /**
     * Converts a Time or Timestamp column value to java.sql.Time, keeping the Timestamp's
     * milliseconds; any other type, or null, yields null.
     */
    private Time getTimeFromObject(Object obj) {
        Time result = null;
        if (obj != null) {
            if (obj instanceof Timestamp) {
                result = new Time(((Timestamp)obj).getTime());
            }
            else if (obj instanceof Time) {
                result = (Time)obj;

            }
        }

        return result;
    }
    
    /**
     * Loads a WorkManager, retrying once after a session refresh if the first read throws. If the
     * retry also fails, the first error is logged and the template object built here is returned.
     */
    public WorkManager getWorkManager( int id )
    {
        WorkManager o = new WorkManager();
        o.setId(1);
        GetCommand gCommand = GetCommand.create(o, id);
        try {
            o = (WorkManager)ch.processCommand(gCommand);
        }
        catch(Exception ec) {
            try
            {
                RefreshCommand rc = RefreshCommand.create();
                ch.processCommand(rc);
        
                o = (WorkManager)ch.processCommand(gCommand);
            }
            catch(Exception wm2) 
            {
                log.error("Workflow Error - Cannot retrieve WorkManager!",ec);
            }
        }
        
        return o;
    }	
    /**
     * Deletes every item of a process one at a time and returns how many succeeded; with 5 items
     * and one failing delete the result is 4. No items, or a failed item query, returns 0.
     */
    public Integer deleteAllWorkItems(Integer workProcessId){
        //delete all work items in a workprocess
        Integer delCount=0;
        int itemCount=0;
        try{
            // getWorkItems returns null on failure, which the check below treats the same as an
            // empty process.
            List<WorkItem> items=(List<WorkItem>)getWorkItems(workProcessId);
            if (items != null && !items.isEmpty()){
                itemCount=items.size();
                for (WorkItem wi : items){
                    try{
                        log.info("deleteing WorkItem(" + wi.getId() + ") in WorkProcess(" + workProcessId + ")");
                        DeleteCommand dc = DeleteCommand.create(wi);
                        ch.processCommand(dc); 
                        delCount++;
                    } catch (Exception e){
                        log.error("Could not delete workitem(" + wi.getId() + ") because: " + e.getMessage(), e);
                    }
                }
            }
        } catch (Exception e){
            log.error("Exception deleting WorkItems for WorkProcess(" + workProcessId + ") because " + e.getMessage(), e);
        }
        log.info("Deleted " + delCount + " of " + itemCount + " WorkItems for WorkProcess(" + workProcessId + ")");
        return delCount;
    }   
    /**
     * Returns 1 when the delete command ran and 0 otherwise, as when the item can't be read.
     */
    public Integer deleteWorkItem(Integer workItemId){
        try{
            WorkItem wi=getWorkItem(workItemId);
            if (wi != null){
                DeleteCommand dc = DeleteCommand.create(wi);
                ch.processCommand(dc); 
                log.info("Deleted WorkItem(" + workItemId + ")");
                return 1;
            } else {
                log.error("Can't delete WorkItem(" + workItemId + ") because it could not be read");
            }
        } catch (Exception e){
            log.error("Delete WorkItem (" + workItemId + ") failed because: " + e.getMessage(), e);
        }
        return 0;
    }
    /**
     * Loads a WorkItem by id; null when the handler throws.
     */
    public WorkItem getWorkItem( int id )
    {
        WorkItem o = new WorkItem();
        GetCommand gCommand = GetCommand.create(o, id);
        try {
            o = (WorkItem)ch.processCommand(gCommand);
        }
        catch(Exception ec) {
            log.error("ProcessCommand Exception!",ec);       
            o = null;
        }
        
        return o;
    }	
    
    /**
     * Active ticket type maps for an ORI, counting a null deleted flag as active; null when the
     * handler throws.
     */
    public ArrayList<TicketTypeMap> getTicketTypeMaps(String ori){

        ArrayList<TicketTypeMap> a = null;
        String sql = "from TicketTypeMap where ori = " + SqlUtils.quoteStr(ori)+
                     " and ( DELETEDFLAG IS NULL OR DELETEDFLAG <> 'Y' )";
        QueryListCommand qlc = QueryListCommand.create(sql);
        try {  
            a = (ArrayList<TicketTypeMap>)ch.processCommand(qlc);
        }
        catch(Exception ec) {
            log.error("ProcessCommand Exception!",ec);
        }
        return a;
    }
    public TicketTypeMap updateTicketTypeMap(TicketTypeMap ttm){
        UpdateCommand uc = UpdateCommand.create(ttm);
        try {
            ttm = (TicketTypeMap)ch.processCommand(uc);
        }
        catch(Exception ec) {
            log.error("ProcessCommand Exception!",ec);
        }
        log.info("updated TicketTypeMap = " + ttm.getId());
        return ttm;
    }
    
    /**
     * Action types for an ORI sorted by description. Under SQL comparison rules a NULL deleted
     * flag does not satisfy <> 'Y', so unlike getTicketTypeMaps only rows with a non-null flag
     * other than 'Y' are returned.
     */
    public ArrayList<ActionType> getActionTypes(String ori){
        
        ArrayList<ActionType> a = null;
        String sql = "from ActionType where ori = " + SqlUtils.quoteStr(ori)+
                     " and DELETEDFLAG <> 'Y' order by DESCRIPTION";
        QueryListCommand qlc = QueryListCommand.create(sql);
        try {  
            a = (ArrayList<ActionType>)ch.processCommand(qlc);
        }
        catch(Exception ec) {
            log.error("ProcessCommand Exception!",ec);
        }
        return a;
    }
    
    /**
     * Same filter and ordering as getActionTypes, limited to one action category.
     */
    public ArrayList<ActionType> getActionTypesForCategory(String ori, int catId){
        
        ArrayList<ActionType> a = null;
        String sql = "from ActionType where ori = " + SqlUtils.quoteStr(ori)+
                     " and DELETEDFLAG <> 'Y' AND actionCategoryId = " + catId +
                     " order by DESCRIPTION";
        QueryListCommand qlc = QueryListCommand.create(sql);
        try {  
            a = (ArrayList<ActionType>)ch.processCommand(qlc);
        }
        catch(Exception ec) {
            log.error("ProcessCommand Exception!",ec);
        }
        return a;
    }
    /**
     * Loads an ActionType by id; after a logged failure the empty template is returned instead of
     * null.
     */
    public ActionType getActionType( int atId ){
        ActionType o = new ActionType();
        GetCommand gCommand = GetCommand.create(o, atId);
        try {
            o = (ActionType)ch.processCommand(gCommand);
        }
        catch(Exception ec) {
            log.error("ProcessCommand Exception!",ec);       
        }
        
        return o;
    }   
	
    /**
     * Returns the handler's saved TimeActivity, or the argument after a logged failure.
     */
    public TimeActivity saveTimeActivity(TimeActivity ta) {
        SaveCommand sc = SaveCommand.create(ta);
        try {
            ta = (TimeActivity)ch.processCommand(sc);
        }
        catch(Exception ec) {
            log.error("ProcessCommand Exception!",ec);
        }
        return ta;
    }

    /**
     * The daily's events as a Set; null when the handler throws.
     */
    public Set getDailyLogEvents(Integer odailyId) {
        Set s = null;
        QueryListCommand qlc = QueryListCommand.create("from DailyLogEvent where officerDailyId = " + odailyId);
        try {  
            // Copying into a HashSet drops events that compare equal, and the query order is not
            // kept.
            s = new HashSet((List)ch.processCommand(qlc));
        }
        catch(Exception ec) {
            log.error("ProcessCommand Exception!",ec);
        }
        return s;
    }

	/**
	 * Converts a Date or Timestamp column value to java.sql.Date. Timestamp is checked first
	 * because it is not a java.sql.Date; the converted value keeps the Timestamp's full
	 * milliseconds, including the time of day.
	 */
	private Date getDateFromObject(Object obj) {
		Date result = null;
		if (obj != null) {
			if (obj instanceof Timestamp) {
				result = new Date(((Timestamp)obj).getTime());
			}
			else if (obj instanceof Date) {
				result = (Date)obj;

			}
		}

		return result;
	}

	/**
	 * Passes the properties to the handler for indexing and returns 1 whether or not the command
	 * succeeded.
	 */
	public Integer index(Properties toIndex) {
        IndexCommand icom = IndexCommand.create(  toIndex);

        try {
            ch.processCommand(icom);
        }
        catch(Exception ec) {
            log.error("ProcessCommand Exception!",ec);       
        }

        return new Integer(1);
	}
	
    /**
     * Delegates report execution to the handler; on an exception only the transaction string is
     * logged and null is returned.
     */
    public String RunReport(String transactionString) {
        try {
            return ch.RunReport(transactionString);
        } catch(Exception e) {
            log.error("error in RunReport for transaction string: "+transactionString);
            return null ;
        }
    }
    /**
     * Report display, the report dialog and the parameter lookups below delegate straight to the
     * handler, with no exception handling of their own.
     */
    public void DisplayReport(String localFile) {
        ch.DisplayReport(localFile);
    }
    public boolean DisplayReportDialog(){
        return ch.DisplayReportDialog();
    }   

    /**
     * Each GetParameter overload passes its default to the handler, which returns it when the
     * named parameter is not available.
     */
    public char GetParameter(String paramName, char defChar) {
        return ch.GetParameter(paramName, defChar);
    }
    
    public String GetParameter(String paramName, String defStr) {
        return ch.GetParameter(paramName, defStr);
    }
    
    public int GetParameter(String paramName, int defNum) {
        return ch.GetParameter(paramName, defNum);
    }
   
    public boolean GetParameter(String paramName, boolean def) {
        return ch.GetParameter(paramName, def);
    }
    /**
     * Issues the next daily number for an ORI from its 'OD' counter row. Synchronized on this
     * instance so two saves through the same DAO cannot read the same counter value; unlike the
     * rest of the class, failures are thrown to the caller.
     */
    public  synchronized String getNextODNumber(String ori) throws Exception {

        log.info("in getNextODNumber");

        Calendar cal = Calendar.getInstance();
        int fourDigitYear = cal.get(Calendar.YEAR);
        // Assumes a year of 2000 or later; the two-digit form is the year minus 2000.
        int twoDigitYear = fourDigitYear - 2000;

        String query = "from Counter where ori = " + SqlUtils.quoteStr(ori) + " and countertype = 'OD' ";

        QueryListCommand qlc = QueryListCommand.create(query);

        Object result = ch.processCommand(qlc);
        // A failed read is detected from the exception SqlUtils extracts from the handler's result
        // and rethrown unchanged.
        Exception ex = SqlUtils.getException(result);
        if (ex != null) {
            throw ex;
        }

        ArrayList resultArray = SqlUtils.getResults(result);
        if (resultArray == null) {
            throw new Exception("Can't create an Officer Daily Number. Counter table read returns NULL result.");
        }

        // Each ORI needs its own 'OD' counter row; without one no daily can be numbered, and
        // saveOfficerDaily then returns an empty list.
        if (resultArray.isEmpty()) {
            throw new Exception("Can't create an Officer Daily Number. Counter table does not have an 'OD' CounterType row for ORI " + ori);
        }

        Counter counter = (Counter)resultArray.get(0);
        int index = counter.getNextnumber();

        // The sequence restarts at 1 when the calendar year is later than the counter's stored
        // year, and the new year is saved with it.
        if (fourDigitYear > counter.getCurrentYear()) {
            counter.setCurrentYear(fourDigitYear);
            index = 1;
        }

        // The counter keeps the next unused number; issuing 57 stores 58, and after a year
        // rollover it stores 2.
        counter.setNextnumber(index + 1);

        UpdateCommand uc = UpdateCommand.create(counter);
        // The counter is written back before the number is returned, so the number is consumed
        // even if the daily's save later fails.
        ch.processCommand(uc);

        // Two-digit year plus six-digit zero-padded sequence: a two-digit year of 7 with index 57
        // gives "07000057".
        String number = String.format("%02d%06d", twoDigitYear, index);
        log.info("New daily number is " + number);

        return number;
    }

}
