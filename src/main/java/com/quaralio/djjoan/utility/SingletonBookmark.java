/*
 * getInstance makes the single instance on its first call. The list lives only in memory, so
 * bookmarks are lost when the process ends.
 */
package com.quaralio.djjoan.utility;

import com.quaralio.djjoan.Model.PojoCue;

import java.util.ArrayList;

/**
 * The bookmarks made from the player while the app runs.
 */
public class SingletonBookmark {

    private static SingletonBookmark instance;

    private final ArrayList<PojoCue> pojoCueArrayList = new ArrayList<>();

    public static SingletonBookmark getInstance() {
        if (instance == null) {
            instance = new SingletonBookmark();
        }
        return instance;
    }

    /**
     * Returns the live list, not a copy, so callers add and remove bookmarks on it directly.
     */
    public ArrayList<PojoCue> getPojoCueArrayList() {
        return pojoCueArrayList;
    }
}
