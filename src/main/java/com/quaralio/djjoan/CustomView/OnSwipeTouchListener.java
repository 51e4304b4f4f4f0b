/*
 * Records where a touch went down, and on lift compares the displacement. A move that is mostly
 * vertical and longer than 100 dp calls onSwipeBottom when it goes down and onSwipeTop when it
 * goes up. Both hooks do nothing unless a subclass overrides them.
 */
package com.quaralio.djjoan.CustomView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

/**
 * Tells a vertical swipe on a view, a move mostly up or down by more than SWIPE_DISTANCE: override
 * onSwipeTop or onSwipeBottom.
 */
public class OnSwipeTouchListener implements View.OnTouchListener {

    private static final int SWIPE_DISTANCE = 100;

    /**
     * Screen density converts SWIPE_DISTANCE from dp to pixels; at density 2 the threshold is 200
     * px.
     */
    private final float scale;
    private float downX, downY;

    public OnSwipeTouchListener(Context context) {
        scale = context.getResources().getDisplayMetrics().density;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            float dx = event.getX() - downX, dy = event.getY() - downY;
            // Example at density 2: dx 30 and dy -250 pass both tests (250 > 30 and 250 > 200), so
            // onSwipeTop is called.
            if (Math.abs(dy) > Math.abs(dx) && Math.abs(dy) > SWIPE_DISTANCE * scale) {
                if (dy > 0) {
                    onSwipeBottom();
                } else {
                    onSwipeTop();
                }
            }
        }
        // Every event is consumed, so the view's own onTouchEvent, and with it click handling,
        // never receives it.
        return true;
    }

    public void onSwipeTop() {
    }

    public void onSwipeBottom() {
    }
}
