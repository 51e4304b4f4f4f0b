/*
 * Stores a bookmark as seven strings set once by the constructor and read back through getters.
 * Nothing in the class parses the times or checks that the percent lies between 0 and 100.
 */
package com.quaralio.djjoan.Model;

/**
 * A bookmark: the song, its total time and the position kept, as a percent of the song.
 */
public class PojoCue {

    private String song_id;
    private String song_name;
    private String song_url;
    private String image;
    private String artistname;
    private String duration;
    /**
     * A percent of the song, not a time: "25" on a four-minute song stands for the one-minute
     * point.
     */
    private String bookmark_duration;

    /**
     * duration and bookmark_duration come last and are both strings, so passing them in the wrong
     * order compiles and silently swaps them.
     */
    public PojoCue(String song_id, String song_name, String song_url, String image, String artistname, String duration, String bookmark_duration) {
        this.song_id = song_id;
        this.song_name = song_name;
        this.song_url = song_url;
        this.image = image;
        this.artistname = artistname;
        this.duration = duration;
        this.bookmark_duration = bookmark_duration;
    }

    public String getSong_id() {
        return song_id;
    }

    public String getSong_name() {
        return song_name;
    }

    public String getSong_url() {
        return song_url;
    }

    public String getImage() {
        return image;
    }

    public String getArtistname() {
        return artistname;
    }

    public String getDuration() {
        return duration;
    }

    public String getBookmark_duration() {
        return bookmark_duration;
    }
}
