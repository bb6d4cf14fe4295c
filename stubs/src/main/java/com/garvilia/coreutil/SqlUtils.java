/*
 * Stand-in for the maker's core utility library (not served by any registry): only the members
 * this code calls.
 */
package com.garvilia.coreutil;

import java.util.ArrayList;

public class SqlUtils {

    /**
     * The value as an SQL string literal, inner quotes doubled; null gives NULL.
     */
    public static String quoteStr(String value) {
        if (value == null) {
            return "NULL";
        }
        return "'" + value.replace("'", "''") + "'";
    }

    /**
     * The list when it holds results, else null (an empty list, or one that holds an exception).
     */
    public static ArrayList getResults(Object obj) {
        if (obj instanceof ArrayList && !((ArrayList) obj).isEmpty() && getException(obj) == null) {
            return (ArrayList) obj;
        }
        return null;
    }

    /**
     * The exception when it is the list's first element, else null.
     */
    public static Exception getException(Object obj) {
        if (obj instanceof ArrayList && !((ArrayList) obj).isEmpty() && ((ArrayList) obj).get(0) instanceof Exception) {
            return (Exception) ((ArrayList) obj).get(0);
        }
        return null;
    }
}
