/*
 * Configurable assignment entry for one ori, with a name, description, reporting type, active flag
 * and soft-delete flag and date; toString shows the description. Unlike the action classes,
 * activeFlag has no default, so a new Assignment reports isActive false until setActive or
 * setActiveFlag is called.
 */
package com.garvilia.officerdaily.domain;

import com.garvilia.domain.ConfiguredList;

import java.io.Serializable;
import java.sql.Date;

import org.apache.log4j.Logger;

/**
 * The Daily Assignment Data
 */
public class Assignment implements Serializable,ConfiguredList{
  private int id;
  private String ori;
  private String name;
  private String description;
  private String reportingType;
  /**
   * Has no initial value and stays null, which isActive treats as inactive.
   */
  private String activeFlag;
  private Date deletedDate;
  private String deletedFlag = "N";

  private static Logger log = Logger.getLogger(Assignment.class.getName());
  public Assignment() {
    super();

  }

public int getId() {
	return id;
}

public void setId(int id) {
	this.id = id;
}


public String getOri() {
	return ori;
}

public void setOri(String oriValue) {
	this.ori = oriValue;
}

/**
  * getName - name
  *
  * @return Name
  */
public String getName() {
   return this.name;
}

/**
  * setName - name
  *
  * @param name String
  */
public void setName(String name) {
    this.name = name;
}

public String getDescription() {
	return description;
}

public void setDescription(String description) {
	this.description = description;
}

/**
 * Leaves id, ori, reportingType and activeFlag unset; deletedFlag keeps its default N.
 */
public static Assignment createAssignment(String nm, String descr) {
		Assignment assignment = new Assignment();
		assignment.setName(nm);
		assignment.setDescription(descr);
		return assignment;
}


public String toString() {
  return getDescription() ;
}

public String getReportingType() {
	return reportingType;
}

public void setReportingType(String rptType) {
	this.reportingType = rptType;
}

public String getActiveFlag() {
	return activeFlag;
}

public void setActiveFlag(String active) {
	activeFlag = active;
}

/**
 * Stores Y or N so that isActive can read it back.
 */
public void setActive(boolean active) {
    if(active){
        setActiveFlag("Y");
    }else{
        setActiveFlag("N");
    }
}




public boolean isActive() {
    if(this.getActiveFlag()!=null &&
    		this.getActiveFlag().equals("Y")){
        return true;
    }else{
        return false;

    }
}
public String getDeletedFlag() {
	return deletedFlag;
}

public void setDeletedFlag(String deletedFlag) {
	this.deletedFlag = deletedFlag;
}

public Date getDeletedDate() {
	return deletedDate;
}

public void setDeletedDate(Date deletedDate) {
	this.deletedDate = deletedDate;
}
}
