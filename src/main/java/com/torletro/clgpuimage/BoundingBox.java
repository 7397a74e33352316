/*
 * Grows an axis-aligned box point by point; call reset first, because the fields start at 0 and
 * the origin would otherwise stay inside. Then include each point: (2,3) and (5,1) give width 3
 * and height 2.
 */
package com.torletro.clgpuimage;

import android.graphics.PointF;

public class BoundingBox {
	public float minX;
	public float minY;
	public float maxX;
	public float maxY;

	public float getWidth() {
		return maxX - minX;
	}

	public float getHeight() {
		return maxY - minY;
	}

    public void reset() {
        minX = Float.MAX_VALUE;
        minY = Float.MAX_VALUE;
        maxX = -Float.MAX_VALUE;
        maxY = -Float.MAX_VALUE;
    }

	public void include(PointF point) {
		minX = Math.min(minX, point.x);
		minY = Math.min(minY, point.y);
		maxX = Math.max(maxX, point.x);
		maxY = Math.max(maxY, point.y);
    }
}
