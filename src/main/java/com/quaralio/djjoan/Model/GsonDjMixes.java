package com.quaralio.djjoan.Model;

import java.util.ArrayList;

/**
 * Reply of an album list: the albums in data.
 */
public class GsonDjMixes {

    private ArrayList<GsonDJMixesAllAlbumData> data;

    public ArrayList<GsonDJMixesAllAlbumData> getData() {
        return data;
    }
}
