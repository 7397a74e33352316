/*
 * Plain width-to-height ratio model with shared square, 4:3 and 16:9 instances.
 */
package com.renvivel.appnav;

import com.renvivel.model.Model;

public class AspectRatio extends Model {

    public static final AspectRatio SQUARE = new AspectRatio(1, 1);
    public static final AspectRatio FOUR_THREE = new AspectRatio(4, 3);
    public static final AspectRatio SIXTEEN_NINE = new AspectRatio(16, 9);

    public int width;
    public int height;

    public AspectRatio(int w, int h) {
        width = w;
        height = h;
    }

    /**
     * Leaves width and height at 0 until they are assigned.
     */
    public AspectRatio() {
    }
}
