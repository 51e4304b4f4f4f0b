/*
 * Has no constructor or setter, so values come only from Gson, matched by field name. Any key the
 * reply omits leaves its field null.
 */
package com.quaralio.djjoan.Model;

/**
 * One event (Events): title, date, time, address, description and image.
 */
public class GsonGetEvents2 {

    private String title;
    /**
     * Kept as the reply's text; nothing in this class parses the date.
     */
    private String s_date;
    private String time;
    private String address;
    private String description;
    private String image;

    public String getTitle() {
        return title;
    }

    public String getS_date() {
        return s_date;
    }

    public String getTime() {
        return time;
    }

    public String getAddress() {
        return address;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }
}
