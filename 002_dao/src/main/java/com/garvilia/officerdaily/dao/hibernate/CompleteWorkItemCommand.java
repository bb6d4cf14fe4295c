/*
 * Wraps a work item in a data command so a command handler can complete it, which that handler
 * does by deleting the item's row; create builds the command and stores the item in one step.
 */
package com.garvilia.officerdaily.dao.hibernate;

import com.garvilia.officerdaily.dao.command.DataCommand;

import java.io.Serializable;

public class CompleteWorkItemCommand extends DataCommand implements Serializable{

    
    /**
     * Held as Object, but the handler casts it to WorkItem, so any other type fails there.
     */
    private Object workitem;

    /**
     * @return the toComplete
     */
    public Object getToComplete() {
        return workitem;
    }

    /**
     * @param toComplete the toComplete to set
     */
    public void setToComplete(Object toComplete) {
        this.workitem = toComplete;
    }

    public static CompleteWorkItemCommand create(Object work){
        CompleteWorkItemCommand command  = new CompleteWorkItemCommand();
        command.setToComplete(work);
        return command;
        
    }
}
