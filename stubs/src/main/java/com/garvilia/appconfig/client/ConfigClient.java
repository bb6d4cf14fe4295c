/*
 * Stand-in for the maker's configuration service client (not served by any registry). An entry's
 * enabled state comes from the system property appconfig.NAME (true or false); an entry that is
 * not set throws, as the service does for an unknown entry.
 */
package com.garvilia.appconfig.client;

import com.garvilia.appconfig.CoreAppConfig;

public class ConfigClient {

    public static CoreAppConfig getCoreAppConfig(String name) throws Exception {
        String value = System.getProperty("appconfig." + name);
        if (value == null) {
            throw new Exception("No configuration entry " + name);
        }
        return CoreAppConfig.create(Boolean.parseBoolean(value));
    }
}
