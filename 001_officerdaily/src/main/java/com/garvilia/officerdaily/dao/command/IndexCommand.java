package com.garvilia.officerdaily.dao.command;

import java.io.Serializable;
import java.util.Properties;

/**
 * The Properties object is stored by reference, so changes the caller makes later show up in the
 * command.
 */
public class IndexCommand extends DataCommand implements Serializable {

    private Properties indexValues;

    public static IndexCommand create(Properties indexs) {
        IndexCommand ic = new IndexCommand();
        ic.setIndexValues(indexs);
        return ic;
    }

    /**
     * Get the value of indexValues
     *
     * @return the value of indexValues
     */
    public Properties getIndexValues() {
        return indexValues;
    }

    /**
     * Set the value of indexValues
     *
     * @param indexValues new value of indexValues
     */
    public void setIndexValues(Properties indexValues) {
        this.indexValues = indexValues;
    }

    @Override
    public String toString() {
        // Prints every property value, so anything logged from this exposes all of them.
        return "IndexCommand{" + "indexValues=" + indexValues + '}';
    }


}
