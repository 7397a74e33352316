/*
 * Forwards two static CPU checks to CommonJNI and wraps a native handle that release frees only
 * when owned. release is synchronized and zeroes the handle, so a later call or finalize does
 * nothing.
 */
package com.torletro.youcammakeup.jniproxy;

public class RuntimeHelper {

    public static boolean isArmArch() {
        return CommonJNI.RuntimeHelper_IsARMArch();
    }

    public static boolean isSupportNeon() {
        return CommonJNI.RuntimeHelper_IsSupportNeon();
    }

    private long nativeHandle;
    protected boolean owned;
    protected void finalize() {
        release();
    }

    public synchronized void release() {
        if (nativeHandle != 0) {
            if (this.owned) {
                this.owned = false;
                CommonJNI.delete_RuntimeHelper(this.nativeHandle);
            }
            this.nativeHandle = 0;
        }
    }
}
