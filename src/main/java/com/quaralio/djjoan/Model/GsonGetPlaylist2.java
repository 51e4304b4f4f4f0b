package com.quaralio.djjoan.Model;

/**
 * One playlist of a user, with its song count.
 */
public class GsonGetPlaylist2 {

    private String playlist_id;
    private String playlist_name;
    private String total_count;

    public String getPlaylist_id() {
        return playlist_id;
    }

    public String getPlaylist_name() {
        return playlist_name;
    }

    public String getTotal_count() {
        return total_count;
    }
}
