/*
 * Wraps a RecyclerView and asks its layout manager, cast to LinearLayoutManager, for the last
 * visible or last fully visible adapter position. A GridLayoutManager passes the cast because it
 * extends LinearLayoutManager.
 */
package com.quaralio.djjoan.CustomView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The last visible rows of a RecyclerView with a LinearLayoutManager (or a GridLayoutManager).
 */
public class RecyclerViewPositionHelper {

    private final RecyclerView recyclerView;

    private RecyclerViewPositionHelper(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public static RecyclerViewPositionHelper createHelper(RecyclerView recyclerView) {
        if (recyclerView == null) {
            // A null view fails here, at creation, rather than on the first position query.
            throw new NullPointerException("Recycler View is null");
        }
        return new RecyclerViewPositionHelper(recyclerView);
    }

    public int findLastVisibleItemPosition() {
        // Any other layout manager makes the cast throw ClassCastException. When no row is shown,
        // the result is NO_POSITION (-1).
        return ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
    }

    public int findLastCompletelyVisibleItemPosition() {
        return ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastCompletelyVisibleItemPosition();
    }
}
