/*
 * Callback that receives the direction of a fling gesture.
 */
package com.renvivel.ycl.camera;

public interface FlingGestureListener {
    void onFlingDirection(FlingGestureListener.Direction dir);

    /*
     * The four directions in which a fling can be reported.
     */

    public enum Direction {
        LEFT, RIGHT, UP, DOWN
    }
}
