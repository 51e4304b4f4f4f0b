/*
 * Lets a list row change its look while dragged and when released.
 */
package com.quaralio.djjoan.helper_recycleView;

public interface ItemTouchHelperViewHolder {
    void onItemSelected();
    void onItemClear();
}
