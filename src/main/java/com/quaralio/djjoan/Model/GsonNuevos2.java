package com.quaralio.djjoan.Model;

/**
 * One song of Nuevos Talentos or Musica Nueva; nowPlaying is "1" on the playing song's row.
 */
public class GsonNuevos2 extends GsonFeaturingDjsSongs2 {

    public GsonNuevos2(String song_id, String song_name, String song_url, String image, String like_status, String totle_like, String song_time, String artists_name, String album_id, String nowPlaying) {
        super(song_id, song_name, song_url, image, like_status, totle_like, song_time, artists_name, album_id, nowPlaying);
    }

    /**
     * Reads the same field as getNowPlayong, under the name GsonGenreWiseSong2 uses.
     */
    public String getNowPlaying() {
        return getNowPlayong();
    }

    /**
     * Writes nowPlayong, so either setter changes what both getters return.
     */
    public void setNowPlaying(String nowPlaying) {
        setNowPlayong(nowPlaying);
    }
}
