package com.quaralio.djjoan.Model;

/**
 * A song as the player plays it: s_duration is its length in milliseconds; a bookmark
 * (bookmark_type "true") carries its saved position in sbookmark_duration, as a percent. The
 * player keeps the playing position in audioProgress (0 to 1) and audioProgressSec.
 */
public class PojoSongForPlayer {

    private String s_name;
    private String s_duration;
    private String s_url;
    private String s_img;
    private String artist;
    private String s_id;
    private String bookmark_type;
    private String sbookmark_duration;

    /**
     * These are not constructor arguments. Both start at 0, the player writes them, and Gson saves
     * them with the song.
     */
    public float audioProgress;
    public int audioProgressSec;

    public PojoSongForPlayer(String s_name, String s_duration, String s_url, String s_img, String s_id) {
        // With no artist given, artist is "" and the song is not a bookmark.
        this(s_name, s_duration, s_url, s_img, "", s_id, "false");
    }

    public PojoSongForPlayer(String s_name, String s_duration, String s_url, String s_img, String artist, String s_id, String bookmark_type) {
        // Not a bookmark yet, so the position is "0" percent.
        this(s_name, s_duration, s_url, s_img, artist, s_id, bookmark_type, "0");
    }

    /**
     * Example: s_duration "205000" with sbookmark_duration "50" puts the saved position at 102500
     * ms.
     */
    public PojoSongForPlayer(String s_name, String s_duration, String s_url, String s_img, String artist, String s_id, String bookmark_type, String sbookmark_duration) {
        this.s_name = s_name;
        this.s_duration = s_duration;
        this.s_url = s_url;
        this.s_img = s_img;
        this.artist = artist;
        this.s_id = s_id;
        this.bookmark_type = bookmark_type;
        this.sbookmark_duration = sbookmark_duration;
    }

    public String getS_name() {
        return s_name;
    }

    public String getS_duration() {
        return s_duration;
    }

    public String getS_url() {
        return s_url;
    }

    public String getS_img() {
        return s_img;
    }

    public String getArtist() {
        return artist;
    }

    public String getS_id() {
        return s_id;
    }

    public String getBookmark_type() {
        return bookmark_type;
    }

    public String getSbookmark_duration() {
        return sbookmark_duration;
    }
}
