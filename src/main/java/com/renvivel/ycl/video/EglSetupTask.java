package com.renvivel.ycl.video;

import android.opengl.EGLContext;

/**
 * Sets up the encoder with runAndWait true, which marks the handler ready for video samples.
 */
class EglSetupTask implements Runnable {
    final EncoderController controller;
    final EGLContext eglContext;
    final int width;
    final int height;

    EglSetupTask(EncoderController controller, EGLContext eglContext, int width, int height) {
        this.controller = controller;
        this.eglContext = eglContext;
        this.width = width;
        this.height = height;
    }

    @Override
    public void run() {
        controller.handler.initEncoder(eglContext, width, height, true);
    }
}
