package com.quaralio.djjoan.Model;

import java.util.ArrayList;

/**
 * Reply of a genre's albums (Genres/demo): the albums in data.
 */
public class GsonGenresAllAbums1 {

    private ArrayList<GsonDJMixesAllAlbumData> data;

    /**
     * Null, not empty, when the reply has no data key.
     */
    public ArrayList<GsonDJMixesAllAlbumData> getData() {
        return data;
    }
}
