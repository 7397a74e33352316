package com.torletro.clgpuimage;

import android.graphics.PointF;

/**
 * Per-frame input for the eyebrow trimming filter. Skin colours and anchors come in sixes and
 * feature points in threes, matching the shader arrays.
 */
public class CLMakeupLiveEyebrowTrimmingFilter$EyebrowTrimmingData {

    public boolean m_is_enabled;

    public int m_intensity;
    public int m_background_image_width;
    public int m_background_image_height;
    public int m_mask_width;
    public int m_mask_height;
    public int m_mask_stride;
    public int m_roi_x;
    public int m_roi_y;
    public int m_roi_width;
    public int m_roi_height;
    public byte[] m_eyebrow_mask_data;
    public int[] m_skin_color = new int[6];
    public PointF[] m_skin_anchor_points = new PointF[6];
    public PointF[] m_feature_points = new PointF[3];
    public int m_rotation;
    public boolean m_is_flip;
    public float m_upper_adjusted_percentage_head;
    public float m_upper_adjusted_percentage_middle;
    public float m_upper_adjusted_percentage_tail;

    /**
     * Pre-fills every point so readers never meet a null entry.
     */
    public CLMakeupLiveEyebrowTrimmingFilter$EyebrowTrimmingData() {
        for(int i = 0; i < 6; i++) {
            m_skin_color[i] = 0;
            m_skin_anchor_points[i] = new PointF();
        }
        for(int i = 0; i < 3; i++) {
            m_feature_points[i] = new PointF();
        }
    }

    /**
     * Accepts only a stride equal to the width rounded up to a multiple of 4; e.g. width 101 needs
     * stride 104. The array is reallocated only when stride or height changes, and otherwise
     * reused.
     */
    public boolean AllocByteArray(int mask_width, int mask_height, int mask_stride) {
        int stride = mask_width;
        if ((mask_width % 4) != 0) {
            stride = ((mask_width / 4) + 1) * 4;
        }
        if (stride != mask_stride) {
            return false;
        }
        if (m_mask_stride != mask_stride || m_mask_height != mask_height) {
            m_mask_width = mask_width;
            m_mask_height = mask_height;
            m_mask_stride = mask_stride;
            m_eyebrow_mask_data = new byte[mask_stride * mask_height];
        }
        return true;
    }

    /**
     * When r is disabled only the flag is copied, and other fields keep their values. The mask is
     * cloned only when r has non-zero stride and height. Cloning the point arrays copies the
     * arrays, not the PointF objects, which stay shared with r.
     */
    public void Copy(CLMakeupLiveEyebrowTrimmingFilter$EyebrowTrimmingData r) {
        this.m_is_enabled = r.m_is_enabled;

        if (!this.m_is_enabled)
            return;

        if (r.m_mask_stride != 0 && r.m_mask_height != 0) {
            this.m_eyebrow_mask_data = r.m_eyebrow_mask_data.clone();
        }

        this.m_intensity = r.m_intensity;
        this.m_background_image_width = r.m_background_image_width;
        this.m_background_image_height = r.m_background_image_height;
        this.m_mask_width = r.m_mask_width;
        this.m_mask_height = r.m_mask_height;
        this.m_mask_stride = r.m_mask_stride;
        this.m_roi_x = r.m_roi_x;
        this.m_roi_y = r.m_roi_y;
        this.m_roi_width = r.m_roi_width;
        this.m_roi_height = r.m_roi_height;
        this.m_rotation = r.m_rotation;
        this.m_is_flip = r.m_is_flip;
        this.m_skin_color = r.m_skin_color.clone();
        this.m_skin_anchor_points = r.m_skin_anchor_points.clone();
        this.m_feature_points = r.m_feature_points.clone();
        this.m_upper_adjusted_percentage_head = r.m_upper_adjusted_percentage_head;
        this.m_upper_adjusted_percentage_middle = r.m_upper_adjusted_percentage_middle;
        this.m_upper_adjusted_percentage_tail = r.m_upper_adjusted_percentage_tail;
    }
}
