package com.quaralio.djjoan.Model;

import java.util.ArrayList;

/**
 * Reply of the featured artists list (Feature): the artists in data.
 */
public class GsonFeaturingDjs1 {

    private ArrayList<GsonFeaturingDjs2> data;

    /**
     * Null, not empty, when the reply has no data key.
     */
    public ArrayList<GsonFeaturingDjs2> getData() {
        return data;
    }
}
