package com.torletro.clgpuimage;

import android.graphics.Bitmap;

/**
 * Blush on both cheeks: the left and right blush models shape the colour inside the cheek
 * regions that face tracking reports each frame.
 */
public class CLMakeupLiveBlushFilter extends RegionMaskFilter {

    /**
     * Cheek regions in frame pixels as x, y, width, height.
     */
    public static class LiveBlushMakeupdata {
        public boolean m_is_enabled;
        public int[] m_left_roi = new int[4];
        public int[] m_right_roi = new int[4];

        public void Copy(LiveBlushMakeupdata r) {
            this.m_is_enabled = r.m_is_enabled;
            this.m_left_roi = r.m_left_roi.clone();
            this.m_right_roi = r.m_right_roi.clone();
        }
    }

    /**
     * Slot 0 is the left cheek model and slot 1 the right one; a null slot keeps the old model.
     */
    public void setBlushModel(final Bitmap[] models) {
        for (int side = 0; side < 2 && side < models.length; side++) {
            setMask(side, models[side]);
        }
    }

    public void setBlushColor(final int color) {
        setBlendColor(color);
    }

    public void setBlushIntensity(final int intensity) {
        setIntensity(intensity);
    }

    public void setBlushData(final LiveBlushMakeupdata data, final int frameWidth, final int frameHeight) {
        clearRegions();
        if (!data.m_is_enabled) {
            return;
        }
        setRegion(0, data.m_left_roi[0], data.m_left_roi[1], data.m_left_roi[2], data.m_left_roi[3], frameWidth, frameHeight);
        setRegion(1, data.m_right_roi[0], data.m_right_roi[1], data.m_right_roi[2], data.m_right_roi[3], frameWidth, frameHeight);
    }
}
