package com.quaralio.djjoan.Model;

/**
 * One playlist of My Playlist, with its song count.
 */
public class GsonPlaylistData {

    private String playlist_id;
    private String playlist_name;
    private String total_count;

    public String getPlaylist_id() {
        return playlist_id;
    }

    public String getPlaylist_name() {
        return playlist_name;
    }

    /**
     * The song count as text; nothing here parses it.
     */
    public String getTotal_count() {
        return total_count;
    }
}
