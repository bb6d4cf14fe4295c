/*
 * Stand-in for the maker's application configuration library (not served by any registry): one
 * configuration entry.
 */
package com.garvilia.appconfig;

public class CoreAppConfig {

    private boolean enabled;

    public static CoreAppConfig create(boolean enabled) {
        CoreAppConfig c = new CoreAppConfig();
        c.enabled = enabled;
        return c;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
