/*
 * Wraps a transaction string for a report run into a DataCommand, so the request can travel
 * through processCommand instead of the direct RunReport(String) method of CommandHandlerI.
 */
package com.garvilia.officerdaily.dao.command;

public class RunReportCommand extends DataCommand {

    /**
     * Package-visible, so same-package code can set it without the setter; nothing checks it for
     * null.
     */
    String transactionString;

    public static RunReportCommand create(String txnString) {
        RunReportCommand rrCommand = new RunReportCommand();
        rrCommand.setTransactionString(txnString);
        return rrCommand;
    }

    /**
     * @return the transactionString
     */
    public String getTransactionString() {
        return transactionString;
    }

    /**
     * @param transactionString the transactionString to set
     */
    public void setTransactionString(String transactionString) {
        this.transactionString = transactionString;
    }

    @Override
    public String toString() {
        return "RunReportCommand{" + "transactionString=" + transactionString + '}';
    }

}
