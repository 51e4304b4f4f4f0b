/*
 * Has no constructor or setter, so Gson fills every field from the reply keys of the same names. A
 * key missing from the reply leaves its field null.
 */
package com.quaralio.djjoan.Model;

/**
 * One album of a genre or mix list (Genres/demo).
 */
public class GsonDJMixesAllAlbumData {

    private String album_id;
    private String album_name;
    private String genres_id;
    private String genres_name;

    public String getAlbum_id() {
        return album_id;
    }

    public String getAlbum_name() {
        return album_name;
    }

    public String getGenres_id() {
        return genres_id;
    }

    public String getGenres_name() {
        return genres_name;
    }
}
