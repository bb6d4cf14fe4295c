/*
 * Reads and writes the daily configuration lists by wrapping each request in a query, save, update
 * or refresh command and passing it to one shared CommandHandlerI. List queries build HQL text
 * that drops rows whose deleted flag is Y and keeps only one ori, mostly ordered by description.
 * Each command method catches and logs exceptions from the handler, then hands back null, an empty
 * list or the input object. The handler and the XStream instance are static and shared by all
 * instances, and saveConfigData writes the config as XML to a fixed local file.
 */
package com.garvilia.officerdaily.domain;

import com.garvilia.coreutil.SqlUtils;
import com.garvilia.domain.ConfiguredList;
import com.garvilia.officerdaily.dao.command.CommandHandlerI;
import com.garvilia.officerdaily.dao.command.QueryListCommand;
import com.garvilia.officerdaily.dao.command.RefreshCommand;
import com.garvilia.officerdaily.dao.command.SaveCommand;
import com.garvilia.officerdaily.dao.command.UpdateCommand;
import com.garvilia.usermanager.domain.Personnel;
import com.garvilia.usermanager.domain.UserManagerClient;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.DomDriver;

import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Data access helper methods
 */
public class ConfigDAO {

  /**
   * Set through setCommandHandler. While it is null, each command call throws inside its try, and
   * the method returns its failure value.
   */
  private static CommandHandlerI commandHandler ;
  /**
   * Shared serializer, used only by saveConfigData.
   */
  static XStream xstream = new XStream(new DomDriver());
  private static Logger log = Logger.getLogger(ConfigDAO.class.getName());
  public static void setCommandHandler(CommandHandlerI commandImpl) {
      commandHandler = commandImpl;
  }

  public static OfficerDailyConfigSettings getConfigData(String ori){
    // The ori is quoted through SqlUtils.quoteStr before it is joined into the HQL text.
    QueryListCommand qlc = QueryListCommand.create(
            "from OfficerDailyConfigSettings where ori = " +SqlUtils.quoteStr(ori)  );
      try {
          ArrayList list = (ArrayList) commandHandler.processCommand(qlc);
          // Returns the first matching settings row. An empty result throws
          // IndexOutOfBoundsException, which the catch below turns into a null return.
          return (OfficerDailyConfigSettings) list.get(0);
                             }
                           catch (Exception ec) {
            log.error(
              "ProcessCommand Exception! Query was: " +  qlc.getCriteria(),
              ec);
      }
      return null;
  }

 public static OfficerDailyConfig loadConfigData(String ori){
                 // Always returns a config object; its settings are null when getConfigData found
                 // nothing or failed.
                 OfficerDailyConfig config = new OfficerDailyConfig();
                 config.setSettings(getConfigData(ori));

                 return config;
   }

  public List<Personnel> getPersonnelList(String ori) {
        	try {

        		// Personnel come from UserManagerClient rather than the command handler; a failure
        		// is logged and the method returns null.
        		return UserManagerClient.getPersonnel();
			} catch (Exception e) {
				log.error("Error getting Personnel!", e);
        }
        return null;
      }


    public ArrayList<Shift> getShiftList(String ori) {
		// Starts as an empty list, so a failed call here returns an empty list, while the other
		// list queries return null.
		ArrayList list = new ArrayList();
		QueryListCommand qlc = QueryListCommand.create(
		"from Shift where DELETEDFLAG <> 'Y' AND ORI = " + SqlUtils.quoteStr(ori)
		+ " order by DESCRIPTION");
		try {
		  list = (ArrayList) commandHandler.processCommand(qlc);
		  
		} catch (Exception ec) {
		  log.error("ProcessCommand Exception!", ec);
		}
		return list;
  }



  public ArrayList<EventRole> getEventRolesList(String ori) {
        // Stays null if the command throws, so callers must check for null, as with the list
        // methods below.
        ArrayList list = null;
        QueryListCommand qlc = QueryListCommand.create(
        "from EventRole where DELETEDFLAG <> 'Y' AND ORI = " + SqlUtils.quoteStr(ori)
        + " order by DESCRIPTION");
        try {
          list = (ArrayList) commandHandler.processCommand(qlc);
        } catch (Exception ec) {
          log.error("ProcessCommand Exception!", ec);
        }

        return list;
  }

  public ArrayList<EventType> getEventTypeList(String ori) {
    ArrayList list = null;
    QueryListCommand qlc = QueryListCommand.create(
    "from EventType where DELETEDFLAG <> 'Y' AND ORI = " + SqlUtils.quoteStr(ori) + " order by DESCRIPTION");
    try {
      list = (ArrayList) commandHandler.processCommand(qlc);
    } catch (Exception ec) {
      log.error("ProcessCommand Exception!", ec);
    }

    return list;
  }


	public ArrayList<ActionCategory> getActionCategoryList(String ori) {
		ArrayList<ActionCategory> list = null;
		QueryListCommand qlc = QueryListCommand.create(
		"from ActionCategory where DELETEDFLAG <> 'Y' AND ORI = " + SqlUtils.quoteStr(ori)
		+ " order by DESCRIPTION");
		try {
		list = (ArrayList) commandHandler.processCommand(qlc);
		} catch (Exception ec) {
		log.error("ProcessCommand Exception!", ec);
		}

	   return list;
	}

public  ArrayList<TimeCategoryReportType> getTimeReportTypeList(String ori) {
	ArrayList list = null;
    QueryListCommand qlc = QueryListCommand.create(
    "from TimeCategoryReportType where DELETEDFLAG <> 'Y' AND ORI = " + SqlUtils.quoteStr(ori)
    + " order by DESCRIPTION");
    try {
      list = (ArrayList) commandHandler.processCommand(qlc);
    } catch (Exception ec) {
      log.error("ProcessCommand Exception!", ec);
    }

    return list;
}




	public ArrayList<ActionType> getActionTypesForCategory(int catId) {
		QueryListCommand qlc = QueryListCommand.create(
			"from ActionType where DELETEDFLAG <> 'Y' AND actionCategoryId = " + catId + " order by DESCRIPTION");
		ArrayList list = null;
		   try {
		     list = (ArrayList) commandHandler.processCommand(qlc);
		   } catch (Exception ec) {
		     log.error("ProcessCommand Exception!", ec);
		   }
		return list;
	}


  public void saveTicketTypeMap(TicketTypeMap ttm){
    SaveCommand sc = SaveCommand.create(ttm);
    try{
      commandHandler.processCommand(sc);
    }catch (Exception ec) {
      log.error("ProcessCommand Exception!",ec);
    }
  }


  public void updateTicketTypeMap(TicketTypeMap ttm){
    // A null id means the map was never stored, so it is inserted instead of updated.
    if (ttm.id== null){
      //do a save instead since no id
      saveTicketTypeMap(ttm);
      return;
    }
    UpdateCommand uc = UpdateCommand.create(ttm);
    try{
      commandHandler.processCommand(uc);
    }catch (Exception ec) {
      log.error("ProcessCommand Exception!",ec);
    }
  }

  public void updateActionType(ActionType at){
      UpdateCommand uc = UpdateCommand.create(at);
      try{
        commandHandler.processCommand(uc);
      }catch (Exception ec) {
        log.error("ProcessCommand Exception!",ec);
      }
  }

  public void updateConfigSettings(OfficerDailyConfigSettings s){
        UpdateCommand uc = UpdateCommand.create(s);
        try{
          commandHandler.processCommand(uc);
        }catch (Exception ec) {
          log.error("ProcessCommand Exception!",ec);
        }
    }

  public ConfiguredList saveConfigListItem(ConfiguredList et){
      SaveCommand sc = SaveCommand.create(et);
      try{
            // The handler's return replaces the argument, so callers should use the returned item;
            // if the save fails, the original object comes back unchanged.
            et= (ConfiguredList) commandHandler.processCommand(sc);
      }catch (Exception ec) {
          log.error("ProcessCommand Exception!",ec);
      }
      return et;
   }

  public EventType saveEventType(EventType et){
		SaveCommand sc = SaveCommand.create(et);
		try{
			  et= (EventType) commandHandler.processCommand(sc);
		}catch (Exception ec) {
		    log.error("ProcessCommand Exception!",ec);
		}
		return et;

  	}

  public void updateEventType(EventType et){
          UpdateCommand uc = UpdateCommand.create(et);
          try{
            commandHandler.processCommand(uc);
          }catch (Exception ec) {
            log.error("ProcessCommand Exception!",ec);
          }
      }
  public void updateActionCategory(ActionCategory ac){
		      UpdateCommand uc = UpdateCommand.create(ac);
		      try{
		        commandHandler.processCommand(uc);
		      }catch (Exception ec) {
		        log.error("ProcessCommand Exception!",ec);
		      }
	}

  public ConfiguredList updateConfigItem(ConfiguredList clItem){
          UpdateCommand uc = UpdateCommand.create(clItem);
          // Starts as the passed item, so a failed update still returns the argument.
          ConfiguredList cli = clItem;
          try{
            cli = (ConfiguredList)commandHandler.processCommand(uc);

          }catch (Exception ec) {
            log.error("ProcessCommand Exception!",ec);
          }

          return cli;
  }


public ArrayList<Assignment> getDistrictList(String ori) {
	QueryListCommand qlc = QueryListCommand.create(
	"from District where DELETEDFLAG <> 'Y' AND ORI = " + SqlUtils.quoteStr(ori)
	+ " order by DESCRIPTION");
	 ArrayList list = null;
	 try {
	   list = (ArrayList) commandHandler.processCommand(qlc);

	 } catch (Exception ec) {
	   log.error("ProcessCommand Exception!", ec);
	 }
	return list;
}


	public ArrayList<Assignment> getSupervisorList(String ori) {
		QueryListCommand qlc = QueryListCommand.create(
	   "from Supervisor where DELETEDFLAG <> 'Y' AND"
		+ " ORI = " + SqlUtils.quoteStr(ori)
		+ " order by NAME");
	       ArrayList list = null;
	       try {
	         list = (ArrayList) commandHandler.processCommand(qlc);

	       } catch (Exception ec) {
	         log.error("ProcessCommand Exception!", ec);
	       }
	    return list;
	}

	public ArrayList<MonitoredLocation> getMonitoredLocationsList(String ori) {
	   	QueryListCommand qlc = QueryListCommand.create(
   	    	"from MonitoredLocation where DELETEDFLAG <> 'Y' AND"
   			+ " ORI = " + SqlUtils.quoteStr(ori)
			+ " order by DESCRIPTION");
		    ArrayList list = null;
		    try {
   		      list = (ArrayList) commandHandler.processCommand(qlc);

   		    } catch (Exception ec) {
   		      log.error("ProcessCommand Exception!", ec);
   		    }
			return list;
	}

  public static int saveMonitoredLocation(MonitoredLocation ml){
    SaveCommand sc = SaveCommand.create(ml);
    try{
            ml= (MonitoredLocation) commandHandler.processCommand(sc);
    }catch (Exception ec) {
  	    log.error("ProcessCommand Exception!",ec);
    }
    // Returns the id of the saved object, or the id already on the argument if the save failed.
    return ml.getId();

    }



	public ArrayList<Assignment> getAssignmentList(String ori) {
		QueryListCommand qlc = QueryListCommand.create(
	      "from Assignment where DELETEDFLAG <> 'Y' AND"  
	  	+ " ORI = " + SqlUtils.quoteStr(ori)
		+ " order by DESCRIPTION");
	       ArrayList list = null;
	       try {
	         list = (ArrayList) commandHandler.processCommand(qlc);

	       } catch (Exception ec) {
	         log.error("ProcessCommand Exception!", ec);
	       }
	    return list;
	}

    public  ArrayList<TimeCategory>  getTimeCategoryList(String ori) {
    ArrayList list = null;
    try {
          // Here the query is built inside the try, so a failure while quoting is also caught and
          // logged.
          QueryListCommand qlc = QueryListCommand.create(
              "from TimeCategory where DELETEDFLAG <> 'Y' AND "
              + " ORI = " + SqlUtils.quoteStr( ori  )
              + " order by DESCRIPTION");
          list = (ArrayList) commandHandler.processCommand(qlc);
        } catch (Exception e) {
          log.error("Exception getting TimCategoryList!", e);
        }

          return list;
        }

  public static ActionCategory saveActionCategory(ActionCategory at){
		SaveCommand sc = SaveCommand.create(at);
		try{
			at= (ActionCategory) commandHandler.processCommand(sc);
		}catch (Exception ec) {
		    log.error("ProcessCommand Exception!",ec);
		}
		return at;

	}

  public static ActionType saveActionType(ActionType at){
      SaveCommand sc = SaveCommand.create(at);
      try{
          at= (ActionType) commandHandler.processCommand(sc);
      }catch (Exception ec) {
          log.error("ProcessCommand Exception!",ec);
      }
      return at;

  }

  public static TimeCategory saveTimeCategory(TimeCategory tc){
      SaveCommand sc = SaveCommand.create(tc);
      try{
          tc= (TimeCategory) commandHandler.processCommand(sc);
      }catch (Exception ec) {
          log.error("ProcessCommand Exception!",ec);
      }
      return tc;

  }

  public void refreshServerCache() {
	  // Sends a refresh command to the handler; what gets reloaded is decided by the handler.
	  RefreshCommand rc = RefreshCommand.create();
      try {
          commandHandler.processCommand(rc);
      } catch (Exception ec) {
          log.error("ProcessCommand Exception!", ec);
      }

  }

    public static void saveConfigData(OfficerDailyConfig conf){
   	 try{
   		    // Writes to a fixed path. An IOException, such as a missing directory, is logged and
   		    // the method returns.
   		    FileWriter writer = new FileWriter("c:/data/odconfig.xml");
   		    xstream.toXML(conf, writer);
   		    writer.close();

   	    }catch (IOException ex) {
   	      log.error(ex);
   	    }
    }


}
