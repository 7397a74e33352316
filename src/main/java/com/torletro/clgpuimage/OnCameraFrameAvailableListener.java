package com.torletro.clgpuimage;

/**
 * Told when a camera frame has been handed to the renderer.
 */
public interface OnCameraFrameAvailableListener {
    void onCameraFrameAvailable(Frame frame);
}
