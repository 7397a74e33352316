/*
 * Declares static native entry points for RuntimeHelper and for freeing native objects by handle.
 * The static block runs ArrayJoiner.loadLibraries() at class initialisation, before any of them is
 * called.
 */
package com.torletro.youcammakeup.jniproxy;

public class CommonJNI {

    static {
        com.pf.common.ArrayJoiner.loadLibraries();
    }

    public final static native void delete_RuntimeHelper(long jarg1);

    public final static native boolean RuntimeHelper_IsARMArch();

    public final static native boolean RuntimeHelper_IsSupportNeon();

    public final static native void delete_CImageBuffer(long jarg1);

    public final static native void delete_IDestroyable(long jarg1);

    public final static native void delete_IImageBuffer(long jarg1);
}
