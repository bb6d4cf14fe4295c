/*
 * Configurable action type that sits under a category through actionCategoryId, with a name,
 * description, ori, active flag and soft-delete flag and date. Types sort and print by
 * description. createActionType sets only the name and description; the category id, ori and id
 * are left for the caller or storage to fill.
 */
package com.garvilia.officerdaily.domain;

import com.garvilia.domain.ConfiguredList;

import java.io.Serializable;
import java.sql.Date;

import org.apache.log4j.Logger;

/**
 * An action category type
 */
public class ActionType implements Serializable,ConfiguredList,
Comparable<ActionType>{

  private int id;
  /**
   * Links the type to ActionCategory.id; ConfigDAO.getActionTypesForCategory queries on this
   * field.
   */
  private int actionCategoryId;
  private String description;
  private String name;
  private String ori;
  private Date deletedDate;
  /**
   * New types start live (deletedFlag N) and active (activeFlag Y).
   */
  private String deletedFlag = "N"; 
  private String activeFlag = "Y"; 
  private static Logger log = Logger.getLogger(ActionType.class.getName());
  
  

  public ActionType() {
    super();
  }

	  
  
  public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}


	public int getActionCategoryId() {
		return actionCategoryId;
	}

	public void setActionCategoryId(int actionCategoryId) {
		this.actionCategoryId = actionCategoryId;
	}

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

public String toString() {
  return description;
}
	public static ActionType createActionType(ActionCategory ac, String nm, String descr) {
		ActionType at = new ActionType();
		at.setName(nm);
		at.setDescription(descr);
		return at;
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

public String getOri() {
	return ori;
}

public void setOri(String ori) {
	this.ori = ori;
}

public void setActive(boolean active) {
    if(active){
        setActiveFlag("Y");
    }else{
        setActiveFlag("N");
    }
}




public boolean isActive() {
    // Same rule as in ActionCategory: only an exact Y is active, and null or any other text is
    // not.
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


/**
 * sorts by description
 */
public int compareTo(ActionType o){

	  // This type's description must be non-null or the call throws; a null description on the
	  // other type also throws inside String.compareTo.
	  return description.compareTo(o.getDescription());
}
}
