/*
 * Contract for executing DataCommand objects: processCommand returns an untyped Object, and the
 * other methods cover running reports and typed parameter lookups by name with a default.
 */
package com.garvilia.officerdaily.dao.command;

public interface CommandHandlerI {

    public Object processCommand(DataCommand c) throws Exception;

    public String RunReport(String transactionString);
    public void DisplayReport(String localFile);
    public boolean DisplayReportDialog();
    public char GetParameter(String paramName, char defChar);
    public String GetParameter(String paramName, String defStr);
    public int GetParameter(String paramName, int defNum);
    public boolean GetParameter(String paramName, boolean def);
}
