package com.renvivel.ycl.camera;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Base gesture listener that reports a fling by its dominant direction.
 */
public abstract class GestureListenerBase extends GestureDetector.SimpleOnGestureListener implements FlingGestureListener {
    /**
     * Final, so subclasses receive only the direction through onFlingDirection; the event is always
     * consumed.
     */
    @Override
    public final boolean onFling(MotionEvent event1, MotionEvent event2, float velocityX, float velocityY) {
        final Direction d;
        // Equal speeds count as vertical; a zero vertical speed then gives DOWN.
        if (Math.abs(velocityX) > Math.abs(velocityY)) {
            // Horizontal movement
            if (velocityX < 0) {
                // Right to left
                d = Direction.LEFT;
            } else d = Direction.RIGHT;
        } else {
            // Vertical movement
            if (velocityY < 0) {
                // Bottom to top
                d = Direction.UP;
            } else d = Direction.DOWN;
        }
        onFlingDirection(d);
        return true;
    }
}
