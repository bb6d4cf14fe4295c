/*
 * Carries no fields, so the command's class alone is its message; create only instantiates it.
 */
package com.garvilia.officerdaily.dao.command;

import java.io.Serializable;

public class RefreshCommand extends DataCommand implements Serializable {

    public static RefreshCommand create() {
        RefreshCommand r = new RefreshCommand();
        return r;
    }

}
