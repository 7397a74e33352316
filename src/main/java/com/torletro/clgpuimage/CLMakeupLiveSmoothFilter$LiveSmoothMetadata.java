package com.torletro.clgpuimage;

public class CLMakeupLiveSmoothFilter$LiveSmoothMetadata {

    public float m_intensity;

    /**
     * Copies only the intensity from r.
     */
    public void Copy(CLMakeupLiveSmoothFilter$LiveSmoothMetadata r) {
        this.m_intensity = r.m_intensity;
    }
}
