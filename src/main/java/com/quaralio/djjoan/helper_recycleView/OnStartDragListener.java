/*
 * Callback a caller invokes to begin dragging a given list row.
 */
package com.quaralio.djjoan.helper_recycleView;

import androidx.recyclerview.widget.RecyclerView;

public interface OnStartDragListener {
    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
