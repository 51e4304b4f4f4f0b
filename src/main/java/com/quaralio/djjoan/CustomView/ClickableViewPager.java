/*
 * Adds tap detection on top of CustomViewPager. Every touch event goes to a GestureDetector before
 * normal dispatch, and a confirmed single tap reports the current page index to the listener.
 * Swipes still pass through the pager's own handling.
 */
package com.quaralio.djjoan.CustomView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * A CustomViewPager that reports a tap on its page to an OnItemClickListener.
 */
public class ClickableViewPager extends CustomViewPager {

    private OnItemClickListener onItemClickListener;
    /**
     * Created in the constructor and fed in dispatchTouchEvent, so it sees events even when a
     * child or the pager itself consumes them.
     */
    private final GestureDetector tapDetector;

    public ClickableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(getCurrentItem());
                }
                // Returning true marks the tap as handled, though dispatchTouchEvent ignores the
                // detector's result.
                return true;
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Fed first so the detector sees the whole down and up sequence; its return value does not
        // change dispatch.
        tapDetector.onTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    /**
     * Keeps the gesture while a listener waits for taps, even with paging turned off.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event) || onItemClickListener != null;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
