package com.garvilia.officerdaily.domain;

import com.garvilia.domain.ConfiguredList;

import java.io.Serializable;
import java.sql.Date;

import org.apache.log4j.Logger;

/**
 * The Class Supervisor.
 */
public class Supervisor implements Serializable, ConfiguredList {

    /**
     * These three fields have package access, so code in this package can change them without the
     * setters.
     */
    int id;
    int officerId;
    int badgeNumber;
    private String name;   
    private String ori;
    /**
     * A new supervisor starts active ("Y") and not deleted ("N"). deletedDate is a java.sql.Date,
     * unlike the java.util.Date in TicketTypeMap.
     */
    private String activeFlag = "Y";
    private String reportingType;
    private String deletedFlag="N";
    private Date deletedDate;
    private String description;
    
    private static Logger log = Logger.getLogger(Supervisor.class.getName());

    /**
     * Instantiates a new supervisor.
     */
    public Supervisor() {
    }

    /**
     * Instantiates a new supervisor.
     *
     * @param offId   the off id
     * @param offName the off name
     */
    public Supervisor(int offId, String offName) {
        // Only officerId and name are set here, so id and badgeNumber stay 0 until assigned.
        this.officerId = offId;
        this.name = offName;
    }


    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        // This returns null when no name has been set.
        return name;
    }
   
    /**
	 * @return the badgeNumber
	 */
	public int getBadgeNumber() {
		return badgeNumber;
	}

	/**
	 * @param badgeNumber the badgeNumber to set
	 */
	public void setBadgeNumber(int badgeNumber) {
		this.badgeNumber = badgeNumber;
	}

	/**
	 * Gets the id.
	 *
	 * @return the id
	 */
	public int getId() {
		return id;
	}

	/**
	 * Sets the id.
	 *
	 * @param id the new id
	 */
	public void setId(int id) {
		this.id = id;
	}

	

	/**
	 * Gets the name.
	 *
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * Sets the name.
	 *
	 * @param name the new name
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
     * Gets the active flag.
     *
     * @return the active flag
     */
    public String getActiveFlag() {
        return activeFlag;
    }

    /**
     * Sets the active flag.
     *
     * @param active the new active flag
     */
    public void setActiveFlag(String active) {
        this.activeFlag = active;
    }

  
    
    /**
	 * @return the officerId
	 */
	public int getOfficerId() {
		return officerId;
	}

	/**
	 * @param officerId the officerId to set
	 */
	public void setOfficerId(int officerId) {
		this.officerId = officerId;
	}

	/**
	 * @return the ori
	 */
	public String getOri() {
		return ori;
	}

	/**
	 * @param ori the ori to set
	 */
	public void setOri(String ori) {
		this.ori = ori;
	}

	/**
	 * @return the reportingType
	 */
	public String getReportingType() {
		return reportingType;
	}

	/**
	 * @param reportingType the reportingType to set
	 */
	public void setReportingType(String reportingType) {
		this.reportingType = reportingType;
	}

	



	/**
	 * @return the deletedDate
	 */
	public Date getDeletedDate() {
		return deletedDate;
	}

	/**
	 * @param deletedDate the deletedDate to set
	 */
	public void setDeletedDate(Date deletedDate) {
		this.deletedDate = deletedDate;
	}

	/**
	 * @return the deletedFlag
	 */
	public String getDeletedFlag() {
		return deletedFlag;
	}

	/**
	 * @param deletedFlag the deletedFlag to set
	 */
	public void setDeletedFlag(String deletedFlag) {
		this.deletedFlag = deletedFlag;
	}

	/**
	 * @return the description
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * @param desc the description to set
	 */
	public void setDescription(String desc) {
		this.description = desc;
	}

	
	/**
	 * @param a whether the supervisor is active
	 */
	public void setActive(boolean a) {
		
		// The boolean is stored as the flag strings "Y" and "N", the same values isActive reads
		// back.
		if (a) {
			this.setActiveFlag("Y");
		} else {
			this.setActiveFlag("N");
		}
	}

	/**
	 * @return the active
	 */
	@Override
	public boolean isActive() {
		// Only the exact, case-sensitive "Y" counts as active; "y", null or any other value is
		// inactive. getActiveList filters ConfiguredList items with this method.
		if ( (this.getActiveFlag() != null) && (this.getActiveFlag().equals("Y")) ) {
			return true;
		}
		return false;
	}


}
