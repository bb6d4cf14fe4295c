/*
 * Stand-in for the maker's incident system library (not served by any registry): a persisted
 * number counter of an agency, with the members this code calls and the fields its query names.
 */
package com.garvilia.tims;

public class Counter {

    private int id;
    private String ori;
    private String counterType;
    private int nextnumber;
    private int currentYear;

    public static Counter create(String ori, String counterType, int nextnumber, int currentYear) {
        Counter c = new Counter();
        c.ori = ori;
        c.counterType = counterType;
        c.nextnumber = nextnumber;
        c.currentYear = currentYear;
        return c;
    }

    public int getNextnumber() {
        return nextnumber;
    }

    public void setNextnumber(int nextnumber) {
        this.nextnumber = nextnumber;
    }

    public int getCurrentYear() {
        return currentYear;
    }

    public void setCurrentYear(int currentYear) {
        this.currentYear = currentYear;
    }
}
