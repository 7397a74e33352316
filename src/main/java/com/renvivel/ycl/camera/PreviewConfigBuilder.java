/*
 * Mutable builder for PreviewConfig. The copy constructor seeds it from an existing config, so
 * single values can be changed before building a new one.
 */
package com.renvivel.ycl.camera;

import android.hardware.Camera;

final class PreviewConfigBuilder {
    Camera.Size size;
    /**
     * Stays -1 until setFps is called.
     */
    float fps = -1f;
    /**
     * The bit rate is 3000000 unless setBitrate overrides it.
     */
    int bitrate = 3000000;

    public PreviewConfigBuilder() {}

    public PreviewConfigBuilder(PreviewConfig config) {
        this.size = config.size;
        this.fps = config.fps;
        this.bitrate = config.bitrate;
    }

    public PreviewConfigBuilder setSize(Camera.Size size) {
        this.size = size;
        return this;
    }

    public PreviewConfigBuilder setFps(float fps) {
        this.fps = fps;
        return this;
    }

    public PreviewConfigBuilder setBitrate(int bitrate) {
        this.bitrate = bitrate;
        return this;
    }

    public PreviewConfig build() {
        return new PreviewConfig(this);
    }
}
