/*
 * Orders camera sizes by pixel area, largest first, with equal areas comparing as 0. For example,
 * 1920x1080 sorts before 1280x720.
 */
package com.renvivel.ycl.camera;

import android.hardware.Camera;

import java.util.Comparator;

final class SizeComparator implements Comparator<Camera.Size> {
    @Override
    public int compare(Camera.Size lhs, Camera.Size rhs) {
        return compareSizes(lhs, rhs);
    }

    public int compareSizes(Camera.Size a, Camera.Size b) {
        final int aSize = a.width * a.height;
        final int bSize = b.width * b.height;
        if (aSize > bSize) return -1;
        else if (aSize < bSize) return 1;
        return 0;
    }
}
