package com.garvilia.officerdaily.domain;

import java.io.Serializable;

import org.apache.log4j.Logger;

/**
 * These are the settings for one ori: UI labels and feature switches. The field initializers are
 * the defaults used until stored values are set.
 */
public class  OfficerDailyConfigSettings implements Serializable {
    private int id;
    private String buttonOkLabel = "OK";
    private String buttonCancelLabel = "Cancel";
    private String districtLabelName = "District:";
    private String summaryLabel = "Location";
    private String referenceLabel = "Reference";
    private String actionCategoryLabel = "Category";
    /**
     * A freshly constructed instance starts with silentModeEvents, promptStartShift,
     * promptEquipmentIssue, recordLEINResults, LEINQueryResults and summaryCapsOn on, and every
     * other switch off.
     */
    private boolean silentModeEvents  =true;
    private boolean promptStartShift = true;
    private boolean promptEquipmentIssue = true;
    private boolean recordLEINResults = true;
    /**
     * Host and port are kept as Strings; this class neither parses nor checks them. The host
     * defaults to the loopback address.
     */
    private String TalonHookIP = "127.0.0.1";
    private String TalonHookPort = "46657";
    private boolean 	LEINQueryResults = true;
    private boolean LEINQueryQueryOnly = false;
    private boolean TIMSInclude = false;
    private boolean CADInclude = false;
    private boolean summaryCapsOn = true;
    private boolean eventBasedTime = false;
	  private boolean padTime = false;
    /**
     * This is a plain int with no range check here, so zero or negative values are stored as
     * given.
     */
    private int defExpDays = 30;
    private boolean wfReportAlways = false;
    /**
     * This is kept as a String and not interpreted in this class.
     */
    private String logCADStatus = "*";
	  private String ori;
    /**
     * This field is static, so it is shared by every instance in the JVM and is not written out
     * when settings are serialized. setMonitoredItemName changes it for all callers.
     */
    private static String monitoredItemName = "Location";
	  /**
	   * This is kept as a String code and not interpreted here.
	   */
	  private String selfInitiatedCallSource = "4";
    /**
     * Being static, the logger is not part of the serialized state.
     */
    private static Logger log = Logger.getLogger(OfficerDailyConfigSettings.class.getName());


    public String getSelfInitiatedCallSource(){
      return selfInitiatedCallSource;
    }
    public void setSelfInitiatedCallSource(String selfInitiatedCallSource){
      this.selfInitiatedCallSource = selfInitiatedCallSource;
    }
    /**
     * @return the buttonCancelLabel
     */
    public String getButtonCancelLabel() {
        return buttonCancelLabel;
    }

    /**
     * @param buttonCancelLabel the buttonCancelLabel to set
     */
    public void setButtonCancelLabel(String buttonCancelLabel) {
        this.buttonCancelLabel = buttonCancelLabel;
    }

    /**
     * @return the buttonOkLabel
     */
    public String getButtonOkLabel() {
        return buttonOkLabel;
    }

    /**
     * @param buttonOkLabel the buttonOkLabel to set
     */
    public void setButtonOkLabel(String buttonOkLabel) {
        this.buttonOkLabel = buttonOkLabel;
    }

    /**
     * @return the districtLabelName
     */
    public String getDistrictLabelName() {
        return districtLabelName;
    }

    /**
     * @param districtLabelName the districtLabelName to set
     */
    public void setDistrictLabelName(String districtLabelName) {
        this.districtLabelName = districtLabelName;
    }

    /**
     * @return the promptStartShift
     */
    public boolean isPromptStartShift() {
        return promptStartShift;
    }

    /**
     * @param promptStartShift the promptStartShift to set
     */
    public void setPromptStartShift(boolean promptStartShift) {
        this.promptStartShift = promptStartShift;
    }

    /**
     * @return the referenceLabel
     */
    public String getReferenceLabel() {
        return referenceLabel;
    }

    /**
     * @param referenceLabel the referenceLabel to set
     */
    public void setReferenceLabel(String referenceLabel) {
        this.referenceLabel = referenceLabel;
    }

    /**
     * @return the silentModeEvents
     */
    public boolean isSilentModeEvents() {
        return silentModeEvents;
    }

    /**
     * @param silentModeEvents the silentModeEvents to set
     */
    public void setSilentModeEvents(boolean silentModeEvents) {
        this.silentModeEvents = silentModeEvents;
    }

    /**
     * @return the summaryLabel
     */
    public String getSummaryLabel() {
        return summaryLabel;
    }

    /**
     * @param summaryLabel the summaryLabel to set
     */
    public void setSummaryLabel(String summaryLabel) {
        this.summaryLabel = summaryLabel;
    }

    /**
     * @return the id
     */
    public int getId() {
        return id;
    }

    /**
     * @param id the id to set
     */
    public void setId(int id) {
        this.id = id;
    }

    /**
     * @return the actionCategoryLabel
     */
    public String getActionCategoryLabel() {
        return actionCategoryLabel;
    }

    /**
     * @param actionCategoryLabel the actionCategoryLabel to set
     */
    public void setActionCategoryLabel(String actionCategoryLabel) {
        this.actionCategoryLabel = actionCategoryLabel;
    }

    /**
     * @return the recordLEINResults
     */
    public boolean isRecordLEINResults() {
        return recordLEINResults;
    }

    /**
     * @param recordLEINResults the recordLEINResults to set
     */
    public void setRecordLEINResults(boolean recordLEINResults) {
        this.recordLEINResults = recordLEINResults;
    }

    /**
     * @return the TalonHookIP
     */
    public String getTalonHookIP() {
        return TalonHookIP;
    }

    /**
     * @param TalonHookIP the TalonHookIP to set
     */
    public void setTalonHookIP(String TalonHookIP) {
        this.TalonHookIP = TalonHookIP;
    }

    /**
     * @return the TalonHookPort
     */
    public String getTalonHookPort() {
        return TalonHookPort;
    }

    /**
     * @param TalonHookPort the TalonHookPort to set
     */
    public void setTalonHookPort(String TalonHookPort) {
        this.TalonHookPort = TalonHookPort;
    }

    /**
     * @return the LEINQueryQueryOnly
     */
    public boolean isLEINQueryQueryOnly() {
        return LEINQueryQueryOnly;
    }

    /**
     * @param LEINQueryQueryOnly the LEINQueryQueryOnly to set
     */
    public void setLEINQueryQueryOnly(boolean LEINQueryQueryOnly) {
        this.LEINQueryQueryOnly = LEINQueryQueryOnly;
    }

    /**
     * @return the LEINQueryResults
     */
    public boolean isLEINQueryResults() {
        return LEINQueryResults;
    }

    /**
     * @param LEINQueryResults the LEINQueryResults to set
     */
    public void setLEINQueryResults(boolean LEINQueryResults) {
        this.LEINQueryResults = LEINQueryResults;
    }

    /**
     * @return the promptEquipmentIssue
     */
    public boolean isPromptEquipmentIssue() {
        return promptEquipmentIssue;
    }

    /**
     * @param promptEquipmentIssue the promptEquipmentIssue to set
     */
    public void setPromptEquipmentIssue(boolean promptEquipmentIssue) {
        this.promptEquipmentIssue = promptEquipmentIssue;
    }

    /**
     * @return the cADInclude
     */
    public boolean isCADInclude() {
        return CADInclude;
    }

    /**
     * @param CADInclude the cADInclude to set
     */
    public void setCADInclude(boolean CADInclude) {
        this.CADInclude = CADInclude;
    }

    /**
     * @return the tIMSInclude
     */
    public boolean isTIMSInclude() {
        return TIMSInclude;
    }

    /**
     * @param TIMSInclude the tIMSInclude to set
     */
    public void setTIMSInclude(boolean TIMSInclude) {
        this.TIMSInclude = TIMSInclude;
    }

    /**
     * @return the summaryCapsOn
     */
    public boolean isSummaryCapsOn() {
        return summaryCapsOn;
    }

    /**
     * @param summaryCapsOn the summaryCapsOn to set
     */
    public void setSummaryCapsOn(boolean summaryCapsOn) {
        this.summaryCapsOn = summaryCapsOn;
    }

    public boolean isEventBasedTime() {
        return eventBasedTime;
    }

    public void setEventBasedTime(boolean eventBasedTime) {
        this.eventBasedTime = eventBasedTime;
    }

    /**
     * Gets the Summary Label value
     * @return
     */
    public static String getSummaryLabelValue(){
        // The fallback "Summary" differs from the instance default "Location". With settings
        // loaded but never changed this returns "Location", and it returns "Summary" only when the
        // lookup chain throws, for example when no settings are loaded. A null label set on the
        // settings is returned as null.
        String result = "Summary";
 		  try{
 			  result = DailyController.getInstance().getOdAPI().getOdConfig().getSettings().getSummaryLabel();
 		  }catch (Exception e){
 			  log.error("Could not determine Summary Label setting!");
 			  result = "Summary";
 		  }
        return result;
    }

	public boolean isPadTime() {
		return padTime;
	}

	/**
	 * The parameter name differs from the field, but this sets padTime.
	 */
	public void setPadTime(boolean padTimeActivity) {
		this.padTime = padTimeActivity;
	}

  public String getLogCADStatus(){
    return logCADStatus;
  }
  
  public void setLogCADStatus(String logCADStatus){
  	this.logCADStatus = logCADStatus;
  }
	public boolean isWfReportAlways() {
		return wfReportAlways;
	}

	public void setWfReportAlways(boolean wfReportAlways) {
		this.wfReportAlways = wfReportAlways;
	}

	public int getDefExpDays() {
		return defExpDays;
	}

	public void setDefExpDays(int defExpDays) {
		this.defExpDays = defExpDays;
	}

	public static String getMonitoredItemName() {
		return monitoredItemName;
	}

	/**
	 * This is a static setter, so the change applies to every settings instance.
	 */
	public static void setMonitoredItemName(String monitoredname) {
		OfficerDailyConfigSettings.monitoredItemName = monitoredname;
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

}
