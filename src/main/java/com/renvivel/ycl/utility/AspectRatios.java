package com.renvivel.ycl.utility;

import android.graphics.Point;
import android.graphics.RectF;

/**
 * The largest area of a given aspect ratio inside a width x height frame, in the frame's
 * orientation: 1280x960 at 16:9 gives 1280x720, and 960x1280 gives 720x1280.
 */
public final class AspectRatios {
    private AspectRatios() {
    }

    public static Point fitToAspectRatio(int width, int height, int ratioLong, int ratioShort) {
        final boolean landscape = width >= height;
        final int rw = landscape ? ratioLong : ratioShort;
        final int rh = landscape ? ratioShort : ratioLong;
        if ((long) width * rh > (long) height * rw) {
            return new Point(height * rw / rh, height);
        }
        return new Point(width, width * rh / rw);
    }

    /**
     * The fitted area centred in the frame.
     */
    public static RectF fitAspectRatio(int width, int height, int ratioLong, int ratioShort) {
        final Point size = fitToAspectRatio(width, height, ratioLong, ratioShort);
        final float left = (width - size.x) / 2f;
        final float top = (height - size.y) / 2f;
        return new RectF(left, top, left + size.x, top + size.y);
    }
}
