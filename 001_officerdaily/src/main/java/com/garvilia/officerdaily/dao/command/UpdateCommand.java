package com.garvilia.officerdaily.dao.command;

import java.io.Serializable;

public class UpdateCommand extends DataCommand implements Serializable {

    private Object toUpdate;

    /**
     * Get the object to update
     *
     * @return the object to update
     */
    public Object getToUpdate() {
        return toUpdate;
    }

    /**
     * Set the object to update
     *
     * @param toUpdate new object to update
     */
    public void setToUpdate(Object toUpdate) {
        this.toUpdate = toUpdate;
    }

    /**
     * The object is stored by reference and null is accepted.
     */
    public static UpdateCommand create(Object saveo) {
        UpdateCommand s = new UpdateCommand();
        s.setToUpdate(saveo);
        return s;
    }

    @Override
    public String toString() {
        return "UpdateCommand{" + "toUpdate=" + toUpdate + '}';
    }

}
