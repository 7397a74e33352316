/*
 * Runnable that uploads the filter's trim-mask bytes into its trim texture as a one-channel image.
 * It makes GL calls, so it must run where that context is current, and each run reallocates the
 * texture at the current mask size.
 */
package com.torletro.clgpuimage;

import android.opengl.GLES20;

class EyebrowTextureUploader implements Runnable {
    final CLMakeupLiveEyebrowFilter filter;

    EyebrowTextureUploader(CLMakeupLiveEyebrowFilter filter) {
        this.filter = filter;
    }

    @Override
    public void run() {
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, filter.trimTextureId);
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_LUMINANCE, filter.eyebrowData.trim_mask_width, filter.eyebrowData.trim_mask_height, 0, GLES20.GL_LUMINANCE, GLES20.GL_UNSIGNED_BYTE, filter.trimMaskBuffer);
    }
}
