/*
 * Holds one song row, made either by Gson through the private constructor or by the public
 * constructor with all ten fields. getName, getUrl and getDuration read song_name, song_url and
 * song_time. Only the like state and the playing marker have setters, so a list can update likes
 * and the marker in place. album_id is stored but has no getter.
 */
package com.quaralio.djjoan.Model;

/**
 * One song of an artist, a favourites or a playlist list; nowPlayong is "1" on the playing song's row.
 */
public class GsonFeaturingDjsSongs2 {

    /**
     * Gson maps reply keys to these field names, so renaming a field changes which key fills it.
     */
    private String song_id;
    private String song_name;
    private String song_url;
    private String image;
    private String like_status;
    private String totle_like;
    /**
     * Kept as the reply's text; getDuration returns it unparsed.
     */
    private String song_time;
    private String artists_name;
    private String album_id;
    private String nowPlayong;

    /**
     * For Gson: a song from the backend is not the playing one.
     */
    private GsonFeaturingDjsSongs2() {
        // Gson runs this constructor and then overwrites only the fields present in the JSON.
        // nowPlayong therefore stays "0" unless the reply carries a nowPlayong key.
        nowPlayong = "0";
    }

    /**
     * The argument order differs from GsonGenreWiseSong2, where like_status and totle_like come
     * before the name. Because all ten arguments are strings, swapped arguments still compile.
     */
    public GsonFeaturingDjsSongs2(String song_id, String song_name, String song_url, String image, String like_status, String totle_like, String song_time, String artists_name, String album_id, String nowPlayong) {
        this.song_id = song_id;
        this.song_name = song_name;
        this.song_url = song_url;
        this.image = image;
        this.like_status = like_status;
        this.totle_like = totle_like;
        this.song_time = song_time;
        this.artists_name = artists_name;
        this.album_id = album_id;
        this.nowPlayong = nowPlayong;
    }

    public String getSong_id() {
        return song_id;
    }

    public String getName() {
        return song_name;
    }

    public String getUrl() {
        return song_url;
    }

    public String getImage() {
        return image;
    }

    public String getLike_status() {
        return like_status;
    }

    public String getTotle_like() {
        return totle_like;
    }

    public String getDuration() {
        return song_time;
    }

    public String getArtists_name() {
        return artists_name;
    }

    public String getNowPlayong() {
        return nowPlayong;
    }

    public void setLike_status(String like_status) {
        this.like_status = like_status;
    }

    public void setTotle_like(String totle_like) {
        this.totle_like = totle_like;
    }

    /**
     * Only stores the value. It does not clear the marker on any other row.
     */
    public void setNowPlayong(String nowPlayong) {
        this.nowPlayong = nowPlayong;
    }
}
