/*
 * Stand-in for the maker's core UI utility library (not served by any registry): only the member
 * this code calls.
 */
package com.garvilia.coreutil.ui;

public class CoreUtilUI {

    /**
     * Cuts the text to at most maxLength characters; null stays null.
     */
    public static String limitStringLength(String text, int maxLength) {
        if (text == null || text.length() <= maxLength) {
            return text;
        }
        return text.substring(0, maxLength);
    }
}
