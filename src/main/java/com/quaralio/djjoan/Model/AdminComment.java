package com.quaralio.djjoan.Model;

/**
 * An admin's reply under a user's video comment (VideoComment/comment).
 */
public class AdminComment {

    private String comment;
    private String adminName;
    private String time;

    /**
     * Gson fills these fields by matching them to the reply's keys by name; a missing key leaves
     * null.
     */
    public String getComment() {
        return comment;
    }

    public String getAdminName() {
        return adminName;
    }

    public String getTime() {
        return time;
    }
}
