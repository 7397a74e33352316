/*
 * The four directions in which a fling can be reported.
 */
package com.renvivel.ycl.camera;

public enum FlingGestureListener$Direction {
    LEFT, RIGHT, UP, DOWN
}
