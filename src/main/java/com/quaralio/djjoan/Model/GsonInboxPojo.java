/*
 * Built from three strings that are stored as given and read back through getters. With no
 * setters, the values stay the same after construction.
 */
package com.quaralio.djjoan.Model;

/**
 * One inbox message (Notification_ios) with its date and time.
 */
public class GsonInboxPojo {

    private String time;
    private String date;
    private String message;

    public GsonInboxPojo(String time, String date, String message) {
        this.time = time;
        this.date = date;
        this.message = message;
    }

    public String getTime() {
        return time;
    }

    public String getDate() {
        return date;
    }

    public String getMessage() {
        return message;
    }
}
