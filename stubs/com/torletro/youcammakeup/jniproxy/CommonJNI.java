/*
 * Stand-in for the native runtime helpers behind CommonJNI (a device): not an ARM build, no NEON,
 * nothing to free.
 */
package com.torletro.youcammakeup.jniproxy;

public class CommonJNI {

    public final static void delete_RuntimeHelper(long jarg1) {
    }

    public final static boolean RuntimeHelper_IsARMArch() {
        return false;
    }

    public final static boolean RuntimeHelper_IsSupportNeon() {
        return false;
    }
}
