package com.renvivel.ycl.pages.live;

/**
 * Tracks the rotation that needs to be applied to the video playback.
 */
public enum LivePlayer$Rotation {
    ROTATE_0(0),
    ROTATE_90(90),
    ROTATE_180(180),
    ROTATE_270(270);

    /**
     * Passed to Matrix.postRotate. getRotation only ever yields 0 or 90, and applyRotation acts
     * only on 90 and 270.
     */
    final float degree;

    private LivePlayer$Rotation(float degree) {
        this.degree = degree;
    }

}
