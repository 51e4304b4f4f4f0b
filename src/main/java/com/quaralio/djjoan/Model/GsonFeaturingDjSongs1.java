package com.quaralio.djjoan.Model;

import java.util.ArrayList;

/**
 * Reply of an artist's song list: the songs in data.
 */
public class GsonFeaturingDjSongs1 {

    private ArrayList<GsonFeaturingDjsSongs2> data;

    /**
     * Null, not empty, when the reply has no data key.
     */
    public ArrayList<GsonFeaturingDjsSongs2> getData() {
        return data;
    }
}
