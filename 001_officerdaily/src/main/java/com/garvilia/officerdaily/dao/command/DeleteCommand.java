package com.garvilia.officerdaily.dao.command;

import java.io.Serializable;

/**
 * Java serialization of this command succeeds only if toDelete is itself serializable.
 */
public class DeleteCommand extends DataCommand implements Serializable {

    private Object toDelete;

    /**
     * Get the value of toDelete
     *
     * @return the value of toDelete
     */
    public Object getToDelete() {
        return toDelete;
    }

    /**
     * Set the value of toDelete
     *
     * @param toDelete new value of toDelete
     */
    public void setToDelete(Object toDelete) {
        this.toDelete = toDelete;
    }

    /**
     * The entity is stored by reference, not copied, and null is accepted.
     */
    public static DeleteCommand create(Object work) {
        DeleteCommand s = new DeleteCommand();
        s.setToDelete(work);
        return s;
    }

    @Override
    public String toString() {
        return "DeleteCommand{" + "toDelete=" + toDelete + '}';
    }

}
