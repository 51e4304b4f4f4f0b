/*
 * Callbacks a list adapter implements to react to row drags and swipes.
 */
package com.quaralio.djjoan.helper_recycleView;

public interface ItemTouchHelperAdapter {
    boolean onItemMove(int fromPosition, int toPosition);
    void onItemDismiss(int position);
}
