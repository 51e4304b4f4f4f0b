package com.quaralio.djjoan.Model;

import java.util.ArrayList;

/**
 * Reply of a genre's song list (Genres/select_geners): the songs in data.
 */
public class GsonGenreWiseSong1 {

    private ArrayList<GsonGenreWiseSong2> data;

    /**
     * Null, not empty, when the reply has no data key.
     */
    public ArrayList<GsonGenreWiseSong2> getData() {
        return data;
    }
}
