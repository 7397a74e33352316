/*
 * Holds a native handle and frees it through UIVenusJNI.delete_UIRecommendFaceContour only while
 * owned. release zeroes the handle, so repeated calls, including from finalize, do nothing;
 * getCPtr maps a null proxy to 0.
 */
package com.torletro.youcammakeup.jniproxy;

public class RecommendFaceContour {

    private long nativeHandle;
    protected boolean owned;
    protected void finalize() {
        release();
    }

    public synchronized void release() {
        if (nativeHandle != 0) {
            if (this.owned) {
                this.owned = false;
                UIVenusJNI.delete_UIRecommendFaceContour(this.nativeHandle);
            }
            this.nativeHandle = 0;
        }
    }

    protected static long getCPtr(RecommendFaceContour obj) {
        return (obj == null) ? 0 : obj.nativeHandle;
    }
}
