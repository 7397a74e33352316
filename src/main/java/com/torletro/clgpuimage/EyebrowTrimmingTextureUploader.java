/*
 * Runnable that uploads the filter's mask bytes into its eyebrow texture as a one-channel image.
 * It makes GL calls, so it must run where that context is current, and each run reallocates the
 * texture at maskWidth×maskHeight.
 */
package com.torletro.clgpuimage;

import android.opengl.GLES20;

class EyebrowTrimmingTextureUploader implements Runnable {
    final CLMakeupLiveEyebrowTrimmingFilter filter;

    EyebrowTrimmingTextureUploader(CLMakeupLiveEyebrowTrimmingFilter filter) {
        this.filter = filter;
    }

    @Override
    public void run() {
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, filter.eyebrowTextureId);
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_LUMINANCE, filter.maskWidth, filter.maskHeight, 0, GLES20.GL_LUMINANCE, GLES20.GL_UNSIGNED_BYTE, filter.maskBuffer);
    }
}
