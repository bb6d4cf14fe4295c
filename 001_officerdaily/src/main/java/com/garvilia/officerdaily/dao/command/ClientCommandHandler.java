/*
 * Sends a DataCommand to a remote service by posting it through FipsUtil.doFipsPost and returns
 * whatever that call yields. The target address lives in a static field shared by every instance,
 * so setServiceURL has to run before processCommand, and changing it redirects all handlers at
 * once.
 */
package com.garvilia.officerdaily.dao.command;

import com.garvilia.fipsnss.FipsUtil;

import org.apache.log4j.Logger;

public class ClientCommandHandler implements CommandHandlerI {

    private static Logger log = Logger.getLogger(ClientCommandHandler.class.getName());
    /**
     * Package-visible and static, so other classes in this package can read or replace it
     * directly, skipping the logging done in setServiceURL.
     */
    static String serviceURL = "";
    private static final String SCHEME_NAME = "https";

    public ClientCommandHandler() {
        super();

    }

    @Override
    public Object processCommand(DataCommand c) throws Exception {

        Object o = null;
        try {
            // A failed post is logged and rethrown, so callers can tell it from a null result.
            o = FipsUtil.doFipsPost(serviceURL, c);
        } catch (Exception ex) {
            log.error(ex);
            throw ex;
        }
        return o;
    }

    @Override
    public String RunReport(String transactionString) {
        return "";
    }

    @Override
    public void DisplayReport(String localFile) {

    }

    @Override
    public boolean DisplayReportDialog() {
        return false;
    }

    @Override
    public char GetParameter(String paramName, char defChar) {
        return ' ';
    }

    @Override
    public String GetParameter(String paramName, String defStr) {
        return new String();
    }

    @Override
    public int GetParameter(String paramName, int defNum) {
        return 0;
    }

    @Override
    public boolean GetParameter(String paramName, boolean def) {
        return false;
    }

    public static String getServiceURL() {
        return serviceURL;
    }

    /**
     * Logs the new address at info level before storing it for all later posts.
     */
    public static void setServiceURL(String service) {
        log.info("setting client command handler service to :" + service);
        ClientCommandHandler.serviceURL = service;
    }

}
