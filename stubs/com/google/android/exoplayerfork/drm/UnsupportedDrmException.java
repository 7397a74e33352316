// Stand-in for the video player fork (com.google.android.exoplayerfork): a plain device-side part, a DRM scheme the device lacks (reason 1: unsupported scheme).
package com.google.android.exoplayerfork.drm;

public class UnsupportedDrmException extends Exception {
    public final int reason;

    public UnsupportedDrmException(int reason) {
        this.reason = reason;
    }
}
