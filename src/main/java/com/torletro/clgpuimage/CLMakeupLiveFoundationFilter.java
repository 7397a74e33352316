package com.torletro.clgpuimage;

/**
 * Foundation over the face: the skin mask from face tracking weights the foundation colour.
 */
public class CLMakeupLiveFoundationFilter extends RegionMaskFilter {

    public static class LiveFoundationData {
        public boolean m_is_enabled;
        public int m_color;
        public int m_intensity;
        public int[] m_roi = new int[4];
        public int m_mask_width;
        public int m_mask_height;
        public byte[] m_mask_data;
    }

    /**
     * The mask is uploaded only when it holds mask_width x mask_height bytes.
     */
    public void setFoundationData(final LiveFoundationData data, final int frameWidth, final int frameHeight) {
        clearRegions();
        if (!data.m_is_enabled) {
            return;
        }
        setBlendColor(data.m_color);
        setIntensity(data.m_intensity);
        setAlphaMask(0, data.m_mask_data, data.m_mask_width, data.m_mask_height);
        setRegion(0, data.m_roi[0], data.m_roi[1], data.m_roi[2], data.m_roi[3], frameWidth, frameHeight);
    }
}
