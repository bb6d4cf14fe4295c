/*
 * Stand-in for the maker's workflow library (not served by any registry): a persisted work item,
 * with the members this code calls and the fields its queries name.
 */
package com.garvilia.workflow.domain;

import java.sql.Date;
import java.sql.Time;

public class WorkItem {

    private int id;
    private int workItemId;
    private int workManagerId;
    private int workProcessId;
    private int workTypeId;
    private int taskType;
    private int roleId;
    private int assignedToUser;
    private int statusId;
    private int action;
    private String ori;
    private String name;
    private String description;
    private String comments;
    private Time createdTime;
    private Date createdDate;
    private String source;
    private int checkOutUser;
    private Time checkOutTime;
    private Date checkOutDate;
    /** filled for the work list only, not persisted */
    private WorkProcess workProcess;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setWorkItemId(int workItemId) {
        this.workItemId = workItemId;
    }

    public void setWorkManagerId(int workManagerId) {
        this.workManagerId = workManagerId;
    }

    public int getWorkProcessId() {
        return workProcessId;
    }

    public void setWorkProcessId(int workProcessId) {
        this.workProcessId = workProcessId;
    }

    public void setWorkTypeId(int workTypeId) {
        this.workTypeId = workTypeId;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }

    public void setRoleId(int roleId) {
        this.roleId = roleId;
    }

    public void setAssignedToUser(int assignedToUser) {
        this.assignedToUser = assignedToUser;
    }

    public void setStatusId(int statusId) {
        this.statusId = statusId;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public void setOri(String ori) {
        this.ori = ori;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public void setCreatedTime(Time createdTime) {
        this.createdTime = createdTime;
    }

    public void setCreatedDate(Date createdDate) {
        this.createdDate = createdDate;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setCheckOutUser(int checkOutUser) {
        this.checkOutUser = checkOutUser;
    }

    public void setCheckOutTime(Time checkOutTime) {
        this.checkOutTime = checkOutTime;
    }

    public void setCheckOutDate(Date checkOutDate) {
        this.checkOutDate = checkOutDate;
    }

    public WorkProcess getWorkProcess() {
        return workProcess;
    }

    public void setWorkProcess(WorkProcess workProcess) {
        this.workProcess = workProcess;
    }
}
