/*
 * Stand-in for the maker's workflow library (not served by any registry): the persistence contract
 * the workflow engine calls, as CommandDAO fulfils it.
 */
package com.garvilia.workflow.domain;

import java.util.ArrayList;
import java.util.Set;

public interface WorkflowDAOI {

    public int saveWorkProcess(WorkProcess wp);

    public WorkProcess updateWorkProcess(WorkProcess wp);

    public ArrayList getWorkProcess(String source, String sourceKey, String ori);

    public int saveWorkManager(WorkManager wm);

    public void updateWorkManager(WorkManager wm);

    public WorkManager getWorkManager(int id);

    public int saveWorkItem(WorkItem wi);

    public WorkItem updateWorkItem(WorkItem wi);

    public WorkItem getWorkItem(int id);

    public Integer deleteWorkItem(Integer workItemId);

    public Integer deleteAllWorkItems(Integer workProcessId);

    public void completeWorkItem(WorkItem workItem);

    public ArrayList getWorkItems(int workProcessId);

    public int saveWorkHistory(WorkHistory wh);

    public ArrayList getWorkItemHistory(int workProcessId);

    public ArrayList getWorkList(Set<Integer> roles, String ori);

    public ArrayList getWorkList(Set<Integer> roles, String ori, WorkflowUser wu);

    public Long getWorkListCount(Set<Integer> roles, String ori);

    public boolean updateDailyStatus(Integer dailyId, String statusValue);
}
