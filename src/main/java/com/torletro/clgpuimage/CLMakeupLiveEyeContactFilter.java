/*
 * Builds one lens image from preprocessed colour samples and places a copy of it over each eye.
 * setModelCommonInfo must run before setEyeContactIntermediate, which paints the lens into mask
 * slots 0 and 1. For each frame, setEyeContactMetadata then places both slots in squares around
 * the iris centres.
 */
package com.torletro.clgpuimage;

import android.graphics.Color;
import android.graphics.PointF;

import java.nio.ByteBuffer;

/**
 * Coloured contact lenses: a round lens image, coloured from the centre outwards by the
 * preprocessed lens samples, is laid over each iris that face tracking finds.
 */
public class CLMakeupLiveEyeContactFilter extends RegionMaskFilter {

    /**
     * Iris centres in frame pixels and the iris radius.
     */
    public static class LiveEyeContactMetadata {
        public boolean m_is_enabled;
        public PointF m_left_center = new PointF();
        public PointF m_right_center = new PointF();
        public float m_radius;
    }

    /**
     * Zero until setModelCommonInfo is called; while zero, setEyeContactIntermediate builds no
     * lens.
     */
    private int lensWidth;
    private int lensHeight;

    public CLMakeupLiveEyeContactFilter() {
        setUseMaskColor(true);
    }

    public void setModelCommonInfo(final int lensWidth, final int lensHeight) {
        this.lensWidth = lensWidth;
        this.lensHeight = lensHeight;
    }

    /**
     * samples run from the lens centre to its rim; pixels outside the circle stay clear.
     */
    public void setEyeContactIntermediate(final int[] samples, final int intensity) {
        // The intensity is applied even when no lens can be built below.
        setIntensity(intensity);
        if (samples == null || samples.length == 0 || lensWidth <= 0 || lensHeight <= 0) {
            return;
        }
        final ByteBuffer rgba = ByteBuffer.allocate(lensWidth * lensHeight * 4);
        final float cx = lensWidth / 2.0f;
        final float cy = lensHeight / 2.0f;
        for (int y = 0; y < lensHeight; y++) {
            for (int x = 0; x < lensWidth; x++) {
                // The distance from the centre is normalised so the ellipse filling the lens has
                // radius 1. E.g. in a 4x4 lens, pixel (1,1) gives hypot(-0.25, -0.25), about 0.35,
                // and with 8 samples picks index 2; pixel (0,0) gives about 1.06 and stays
                // transparent.
                final float r = (float) Math.hypot((x + 0.5f - cx) / cx, (y + 0.5f - cy) / cy);
                if (r > 1.0f) {
                    rgba.put((byte) 0).put((byte) 0).put((byte) 0).put((byte) 0);
                } else {
                    // An r of exactly 1 would index samples.length, hence the clamp to the last
                    // sample.
                    final int color = samples[Math.min(samples.length - 1, (int) (r * samples.length))];
                    rgba.put((byte) Color.red(color)).put((byte) Color.green(color)).put((byte) Color.blue(color)).put((byte) 255);
                }
            }
        }
        rgba.position(0);
        // duplicate shares the same bytes but keeps its own position, so reads through one slot
        // don't move the other slot's position.
        setMask(0, rgba.duplicate(), lensWidth, lensHeight);
        setMask(1, rgba, lensWidth, lensHeight);
    }

    public void setEyeContactMetadata(final LiveEyeContactMetadata data, final int frameWidth, final int frameHeight) {
        clearRegions();
        if (!data.m_is_enabled || data.m_radius <= 0) {
            return;
        }
        // Each iris becomes a square of side 2r. E.g. centre (100.4, 80.6) and radius 10.5 give r
        // = 11 and the square 89, 70, 22, 22.
        final int r = Math.round(data.m_radius);
        setRegion(0, Math.round(data.m_left_center.x) - r, Math.round(data.m_left_center.y) - r, 2 * r, 2 * r, frameWidth, frameHeight);
        setRegion(1, Math.round(data.m_right_center.x) - r, Math.round(data.m_right_center.y) - r, 2 * r, 2 * r, frameWidth, frameHeight);
    }
}
