/*
 * Stores a genre's id, name and song count as given, readable through getters only.
 */
package com.quaralio.djjoan.Model;

/**
 * One music genre with its number of songs (Genres/count_generes).
 */
public class PojoAlbum {

    private String genres_id;
    private String genres_name;
    /**
     * The song count is kept as text, for example "12"; nothing here converts it to a number.
     */
    private String total_genres;

    public PojoAlbum(String genres_id, String genres_name, String total_genres) {
        this.genres_id = genres_id;
        this.genres_name = genres_name;
        this.total_genres = total_genres;
    }

    public String getGenres_id() {
        return genres_id;
    }

    public String getGenres_name() {
        return genres_name;
    }

    public String getTotal_genres() {
        return total_genres;
    }
}
