/*
 * Stand-in for the maker's incident system library (not served by any registry): a code's
 * description as the work list shows it.
 */
package com.garvilia.tims;

public class ValidCode {

    private String description;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
