/*
 * Stands in, on the host, for the device's EGL context handle (android-all's EGLContextImpl, which
 * makes a GLImpl whose natives the host cannot link; EGL10.EGL_NO_CONTEXT is one). Without a GPU
 * a context has no GL.
 */
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;

public class EGLContextImpl extends EGLContext {
    long mEGLContext;

    public EGLContextImpl(long ctx) {
        mEGLContext = ctx;
    }

    @Override
    public GL getGL() {
        return null;
    }
}
