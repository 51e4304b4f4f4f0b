/*
 * Filled only by Gson, matched by field name. The class has no constructor or setter of its own.
 */
package com.quaralio.djjoan.Model;

import java.util.ArrayList;

/**
 * One user comment on a video, with the admin replies under it.
 */
public class MessageBoardData {

    private String userName;
    private String userImage;
    private String userComment;
    private String time;
    /**
     * Null, not an empty list, when the reply has no adminComment key, so it needs a check before
     * it is iterated.
     */
    private ArrayList<AdminComment> adminComment;

    public String getUserName() {
        return userName;
    }

    public String getUserImage() {
        return userImage;
    }

    public String getUserComment() {
        return userComment;
    }

    public String getTime() {
        return time;
    }

    public ArrayList<AdminComment> getAdminComment() {
        return adminComment;
    }
}
