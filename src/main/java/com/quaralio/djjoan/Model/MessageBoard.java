package com.quaralio.djjoan.Model;

import java.util.ArrayList;

/**
 * Reply of a video's comments page (VideoComment/comment): status, msg, the comments in data and the last page number.
 */
public class MessageBoard {

    private String status;
    private String msg;
    private ArrayList<MessageBoardData> data;
    private int lastPage;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public ArrayList<MessageBoardData> getData() {
        return data;
    }

    /**
     * This is an int, so a reply without lastPage gives 0 rather than null.
     */
    public int getLastPage() {
        return lastPage;
    }
}
