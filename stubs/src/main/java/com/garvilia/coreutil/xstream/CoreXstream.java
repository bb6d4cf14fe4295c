/*
 * Stand-in for the maker's core XStream setup (not served by any registry): only the member this
 * code calls.
 */
package com.garvilia.coreutil.xstream;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.DomDriver;

public class CoreXstream {

    private static XStream xstream = null;

    /**
     * An XStream that reads back the maker's classes besides the Java types XStream allows by
     * default (collections, numbers, dates, exceptions).
     */
    public static synchronized XStream getXStream() {
        if (xstream == null) {
            xstream = new XStream(new DomDriver());
            xstream.allowTypesByWildcard(new String[] {"com.garvilia.**"});
        }
        return xstream;
    }
}
