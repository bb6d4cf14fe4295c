/*
 * Configurable category that groups action types for one ori, with a short description, a long
 * name, an active flag and a soft-delete flag and date. Types are held in an in-memory set:
 * addActionType and setActionTypes fill it, and getActionTypes hands back a copy. toString returns
 * the description, so lists show that text.
 */
package com.garvilia.officerdaily.domain;

import com.garvilia.domain.ConfiguredList;

import java.io.Serializable;
import java.sql.Date;
import java.util.HashSet;
import java.util.Set;

import org.apache.log4j.Logger;

/**
  The category of a daily action
 */
public class ActionCategory implements Serializable,ConfiguredList {
  private String description;
  
  /**
   * long name
   */
  private String name;
  private int id;
  private String ori;
  private Date deletedDate;
  /**
   * New categories start live (deletedFlag N) and active (activeFlag Y).
   */
  private String deletedFlag = "N";
  private String activeFlag = "Y";

	/**
	 * Starts empty so that addActionType works before setActionTypes is ever called;
	 * setActionTypes replaces the whole set with the one given.
	 */
	private Set<ActionType> actionTypes = new HashSet<ActionType>();

  public ActionCategory() {
    super();
  }

	  
  private static Logger log = Logger.getLogger(ActionCategory.class.getName());
  
	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public static ActionCategory createActionCategory(String nm, String descr) {
		ActionCategory ac = new ActionCategory();
		ac.setName(nm);
		ac.setDescription(descr);
		return ac;
	}


public String toString() {
  return description;
}

public Date getDeletedDate() {
	return deletedDate;
}

public void setDeletedDate(Date deletedDate) {
	this.deletedDate = deletedDate;
}

public String getDeletedFlag() {
	return deletedFlag;
}

public void setDeletedFlag(String deletedFlag) {
	this.deletedFlag = deletedFlag;
}

 /**
   * DAO generated hibernate Identifier field
   */
  public int getId() {
      return this.id;

  }


  public void setId(int idVal) {
      this.id = idVal;

  }

public String getOri() {
	return ori;
}

public void setOri(String ori) {
	this.ori = ori;
}



public Set<ActionType> getActionTypes() {
	// Builds a new HashSet holding every stored type, whatever its deleted flag, so changing the
	// returned set leaves this category's set untouched. Each type needs a non-null deleted flag,
	// or the check throws.
	HashSet<ActionType> result = new HashSet<ActionType>();
	for (ActionType at : actionTypes) {
		if (!at.getDeletedFlag().equalsIgnoreCase("Y")) {
			result.add(at);
		} else {
			result.add(at);
		}
	}
	return result;
}

public void setActionTypes(Set actionTypes) {
	this.actionTypes = actionTypes;
}

public void addActionType(ActionType at) {
	this.actionTypes.add(at);
}


public void setActive(boolean active) {
    // Maps true to Y and false to N; isActive reads the flag back.
    if(active){
        setActiveFlag("Y");
    }else{
        setActiveFlag("N");
    }
}




public boolean isActive() {
    // A null flag, or any text other than an exact upper-case Y, counts as inactive.
    if(this.getActiveFlag()!=null &&
    		this.getActiveFlag().equals("Y")){
        return true;
    }else{
        return false;

    }
}


public String getActiveFlag() {
	return activeFlag;
}


public void setActiveFlag(String activeFlag) {
	this.activeFlag = activeFlag;
}


}
