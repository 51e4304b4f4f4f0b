/*
 * Stores four values from the constructor. u_id has no getter and is never read back.
 */
package com.quaralio.djjoan.Model;

/**
 * A song that may be added to one of the user's playlists (Playlist/add_new_song).
 */
public class PojoAddToPlaylist {

    private String u_id;
    private String s_id;
    private String playlist_id;
    private String playlist_name;

    /**
     * The order is user id, song id, playlist id, then name. All are strings, so a swap still
     * compiles.
     */
    public PojoAddToPlaylist(String u_id, String s_id, String playlist_id, String playlist_name) {
        this.u_id = u_id;
        this.s_id = s_id;
        this.playlist_id = playlist_id;
        this.playlist_name = playlist_name;
    }

    public String getPlaylist_id() {
        return playlist_id;
    }

    public String getPlaylist_name() {
        return playlist_name;
    }

    public String getS_id() {
        return s_id;
    }
}
