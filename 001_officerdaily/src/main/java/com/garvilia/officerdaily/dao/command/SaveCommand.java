package com.garvilia.officerdaily.dao.command;

import java.io.Serializable;

/**
 * retryOnError starts true, so create(Object) asks for a retry. Use create(Object, false) to turn
 * it off.
 */
public class SaveCommand extends DataCommand implements Serializable {

    private Object toSave;
    private boolean retryOnError = true;

    /**
     * Get the value of toSave
     *
     * @return the value of toSave
     */
    public Object getToSave() {
        return toSave;
    }

    /**
     * Set the value of toSave
     *
     * @param toSave new value of toSave
     */
    public void setToSave(Object toSave) {
        this.toSave = toSave;
    }

    /**
     * Get the value of retryOnError
     *
     * @return the value of retryOnError
     */
    public boolean isRetryOnError() {
        return retryOnError;
    }

    /**
     * Set the value of retryOnError
     *
     * @param retryOnError new value of retryOnError
     */
    public void setRetryOnError(boolean retryOnError) {
        this.retryOnError = retryOnError;
    }

    public static SaveCommand create(Object saveo) {
        SaveCommand s = new SaveCommand();
        s.setToSave(saveo);
        return s;
    }

    /**
     * Reuses create(Object) and only then overrides the retry default.
     */
    public static SaveCommand create(Object saveObj, boolean retry) {
        SaveCommand sc = create(saveObj);
        sc.setRetryOnError(retry);
        return sc;
    }

    @Override
    public String toString() {
        return "SaveCommand{" + "toSave=" + toSave + ", retryOnError=" + retryOnError + '}';
    }

}
