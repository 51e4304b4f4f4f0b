/*
 * Holds one genre or album song, made either by Gson through the private constructor or by the
 * public constructor with eleven fields. getSong_name and getSong_url return the name and URL, and
 * getDuration returns song_time. Only the like fields and the playing marker can change after
 * construction. genres_id and album_id are stored but have no getter.
 */
package com.quaralio.djjoan.Model;

/**
 * One song of a genre or album; nowPlaying is "1" on the playing song's row.
 */
public class GsonGenreWiseSong2 {

    /**
     * Gson fills these fields from reply keys with the same names, so a rename changes which key
     * fills a field.
     */
    private String song_id;
    private String like_status;
    private String totle_like;
    private String song_name;
    private String song_url;
    private String image;
    private String genres_id;
    private String album_id;
    /**
     * Stored as the reply's text and returned unparsed by getDuration.
     */
    private String song_time;
    private String artists_name;
    private String nowPlaying;

    /**
     * For Gson: a song from the backend is not the playing one.
     */
    private GsonGenreWiseSong2() {
        // Gson overwrites only the keys present in the reply, so nowPlaying stays "0" unless the
        // reply sends its own value.
        nowPlaying = "0";
    }

    /**
     * The order is id, like_status, totle_like, then name and URL, unlike GsonFeaturingDjsSongs2.
     * All eleven arguments are strings, so a swap still compiles.
     */
    public GsonGenreWiseSong2(String song_id, String like_status, String totle_like, String song_name, String song_url, String image, String genres_id, String album_id, String song_time, String artists_name, String nowPlaying) {
        this.song_id = song_id;
        this.like_status = like_status;
        this.totle_like = totle_like;
        this.song_name = song_name;
        this.song_url = song_url;
        this.image = image;
        this.genres_id = genres_id;
        this.album_id = album_id;
        this.song_time = song_time;
        this.artists_name = artists_name;
        this.nowPlaying = nowPlaying;
    }

    public String getSong_id() {
        return song_id;
    }

    public String getLike_status() {
        return like_status;
    }

    public String getTotle_like() {
        return totle_like;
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

    public String getDuration() {
        return song_time;
    }

    public String getArtists_name() {
        return artists_name;
    }

    public String getNowPlaying() {
        return nowPlaying;
    }

    public void setLike_status(String like_status) {
        this.like_status = like_status;
    }

    public void setTotle_like(String totle_like) {
        this.totle_like = totle_like;
    }

    /**
     * Stores the value on this row only and does not reset other rows.
     */
    public void setNowPlaying(String nowPlaying) {
        this.nowPlaying = nowPlaying;
    }
}
