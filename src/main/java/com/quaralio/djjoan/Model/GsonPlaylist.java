package com.quaralio.djjoan.Model;

import java.util.ArrayList;

/**
 * Reply of My Playlist (Playlist/get_playlist): status, msg and the playlists in data.
 */
public class GsonPlaylist {

    private String status;
    private String msg;
    private ArrayList<GsonPlaylistData> data;

    public ArrayList<GsonPlaylistData> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * status and msg are text as sent; no value is checked here.
     */
    public String getStatus() {
        return status;
    }
}
