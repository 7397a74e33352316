/*
 * Runnable that uploads four CPU buffers of the lipstick filter into their textures: the lip image
 * as RGBA at its stored size, two 256×1 one-channel lookup tables and one 256×1 RGBA color table.
 * It makes GL calls, so it must run where the filter's context is current, and each run
 * reallocates all four textures.
 */
package com.torletro.clgpuimage;

import android.opengl.GLES20;

class LipstickTextureUploader implements Runnable {
    final CLMakeupLiveLipStickFilter filter;

    LipstickTextureUploader(CLMakeupLiveLipStickFilter filter) {
        this.filter = filter;
    }

    @Override
    public void run() {
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, filter.lipTextureId);
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, filter.lipTextureWidth, filter.lipTextureHeight, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, filter.lipTextureBuffer);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, filter.firstLuminanceLutTextureId);
        // Each luminance table buffer must supply 256 bytes, and the color table 1024.
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_LUMINANCE, 256, 1, 0, GLES20.GL_LUMINANCE, GLES20.GL_UNSIGNED_BYTE, filter.firstLuminanceLutBuffer);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, filter.secondLuminanceLutTextureId);
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_LUMINANCE, 256, 1, 0, GLES20.GL_LUMINANCE, GLES20.GL_UNSIGNED_BYTE, filter.secondLuminanceLutBuffer);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, filter.colorLutTextureId);
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, 256, 1, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, filter.colorLutBuffer);
    }
}
