package com.renvivel.ycl.camera;

/**
 * Defines behavior when preview starts / stops.
 */
public interface PreviewLifecycle {
    /**
     * Called when the preview starts; onPreviewPause is the counterpart.
     */
    void onPreviewResume();

    void onPreviewPause();
}
