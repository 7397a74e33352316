/*
 * Holds the preview size, frame rate and bit rate in final fields copied from a
 * PreviewConfigBuilder.
 */
package com.renvivel.ycl.camera;

import android.hardware.Camera;

public final class PreviewConfig {
    public final Camera.Size size;
    public final float fps;
    public final int bitrate;

    PreviewConfig(PreviewConfigBuilder builder) {
        this.size = builder.size;
        this.fps = builder.fps;
        this.bitrate = builder.bitrate;
    }
}
