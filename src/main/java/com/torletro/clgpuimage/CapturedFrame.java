/*
 * Snapshot of one rendered frame: its pixel ints and size, plus copies of the points,
 * dynamic-range data and face state current when it was read.
 */
package com.torletro.clgpuimage;

import android.graphics.PointF;

import java.util.ArrayList;

public class CapturedFrame {
    public int width;
    public int height;
    public int[] pixels;
    public ArrayList<PointF> points = new ArrayList();
    public CLMakeupLiveFilter.LiveDynamicRangeMetadata dynamicRange = new CLMakeupLiveFilter.LiveDynamicRangeMetadata();
    public FaceState faceState = new FaceState();
}
