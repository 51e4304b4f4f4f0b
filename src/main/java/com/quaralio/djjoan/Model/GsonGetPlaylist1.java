package com.quaralio.djjoan.Model;

import java.util.ArrayList;

/**
 * Reply of a user's playlists (Playlist/get_playlist): the playlists in data.
 */
public class GsonGetPlaylist1 {

    private ArrayList<GsonGetPlaylist2> data;

    /**
     * Null, not empty, when the reply has no data key.
     */
    public ArrayList<GsonGetPlaylist2> getData() {
        return data;
    }
}
