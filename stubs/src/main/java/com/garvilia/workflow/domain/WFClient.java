/*
 * Stand-in for the maker's workflow service client (not served by any registry). The option
 * comes from the system property workflow.initialWorkAsWorkItem (true or false, false when unset).
 */
package com.garvilia.workflow.domain;

public class WFClient {

    public static final String INITIAL_WORK_AS_WORK_ITEM = "workflow.initialWorkAsWorkItem";

    public static boolean getInitialWorkAsWorkItem() {
        return Boolean.getBoolean(INITIAL_WORK_AS_WORK_ITEM);
    }
}
