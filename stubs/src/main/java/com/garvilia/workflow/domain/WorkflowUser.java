/*
 * Stand-in for the maker's workflow library (not served by any registry): the logged-in user as
 * the workflow engine hands it over.
 */
package com.garvilia.workflow.domain;

public class WorkflowUser {

    private WorkflowUser delegateUser;
    private boolean allowViewConfidential;
    private boolean allowViewSealed;

    public static WorkflowUser create(boolean viewConfidential, boolean viewSealed) {
        WorkflowUser wu = new WorkflowUser();
        wu.allowViewConfidential = viewConfidential;
        wu.allowViewSealed = viewSealed;
        return wu;
    }

    public WorkflowUser getDelegateUser() {
        return delegateUser;
    }

    public void setDelegateUser(WorkflowUser delegate) {
        this.delegateUser = delegate;
    }

    public boolean isAllowViewConfidential() {
        return allowViewConfidential;
    }

    public boolean isAllowViewSealed() {
        return allowViewSealed;
    }
}
