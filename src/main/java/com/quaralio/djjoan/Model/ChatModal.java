/*
 * Holds one chat message, set once by the constructor and read back through getters. commentDate
 * and type are stored but have no getter, so nothing outside the class can read them.
 */
package com.quaralio.djjoan.Model;

/**
 * One live chat message read from the database's "User" list.
 */
public class ChatModal {

    private String time;
    private String commentDate;
    private String image;
    private String commentByName;
    private String comment;
    private String type;

    /**
     * Stores each argument as given, with no checks, so any field may hold null.
     */
    public ChatModal(String time, String commentDate, String image, String commentByName, String comment, String type) {
        this.time = time;
        this.commentDate = commentDate;
        this.image = image;
        this.commentByName = commentByName;
        this.comment = comment;
        this.type = type;
    }

    public String getTime() {
        return time;
    }

    public String getImage() {
        return image;
    }

    public String getCommentByName() {
        return commentByName;
    }

    public String getComment() {
        return comment;
    }
}
