package com.quaralio.djjoan.Model;

import java.util.ArrayList;

/**
 * Reply of an album's songs (Genres/geners_album_song, Dj/select_mix_month_album): the songs in data.
 */
public class GsonDjMixes {

    private ArrayList<GsonFeaturingDjsSongs2> data;

    /**
     * Null, not empty, when the reply has no data key.
     */
    public ArrayList<GsonFeaturingDjsSongs2> getData() {
        return data;
    }
}
