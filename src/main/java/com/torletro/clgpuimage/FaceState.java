/*
 * Mutable face-detection result. The constructor allocates both points so copyFrom can write
 * coordinates into them, which keeps two instances independent instead of sharing PointF objects.
 */
package com.torletro.clgpuimage;

import android.graphics.PointF;

public class FaceState {
    public boolean detected;
    public PointF leftPoint;
    public PointF rightPoint;
    public float confidence;

    public FaceState() {
        this.leftPoint = new PointF();
        this.rightPoint = new PointF();
    }

    public void copyFrom(FaceState other) {
        this.detected = other.detected;
        this.leftPoint.x = other.leftPoint.x;
        this.leftPoint.y = other.leftPoint.y;
        this.rightPoint.x = other.rightPoint.x;
        this.rightPoint.y = other.rightPoint.y;
        this.confidence = other.confidence;
    }
}
