package com.quaralio.djjoan.Model;

/**
 * One comment on a song (Song/get_comment): who wrote it and what.
 */
public class GsonComment2 {

    private String user_id;
    private String comment;

    /**
     * Holds the writer's id, not a name.
     */
    public GsonComment2(String user_id, String comment) {
        this.user_id = user_id;
        this.comment = comment;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getComment() {
        return comment;
    }
}
