/*
 * Softens the image by mixing each pixel toward the average of its 3x3 neighbourhood, then lifts
 * it with a screen-style brightening. onInit looks up the three uniform locations.
 * onOutputSizeChanged sets the one-pixel step that the blur samples by. setSmoothMetadata turns a
 * percentage into the two mix weights and queues them with runOnDraw, so they take effect when the
 * filter next draws.
 */
package com.torletro.clgpuimage;

import android.opengl.GLES20;

/**
 * Skin smoothing: a 3x3 blur mixed in by the primary level, then a gentle brightening by the
 * secondary level.
 */
public class CLMakeupLiveSmoothFilter extends BaseFilter {

    /**
     * Carries the smoothing percentage that setSmoothMetadata reads.
     */
    public static class LiveSmoothMetadata {

        public float m_intensity;

        /**
         * Copies only the intensity from r.
         */
        public void Copy(LiveSmoothMetadata r) {
            this.m_intensity = r.m_intensity;
        }
    }

    /**
     * Nine samples at one-texel offsets are summed and divided by 9, giving the mean of the pixel
     * and its eight neighbours. The brightening 1-(1-c)^2 maps 0.5 to 0.75 and leaves 0 and 1
     * fixed. Alpha is taken from the centre sample unchanged.
     */
    private static final String FRAGMENT_SHADER =
            "precision mediump float;" +
                    "varying vec2 textureCoordinate;" +
                    "uniform sampler2D inputImageTexture;" +
                    "uniform vec2 texel;" +
                    "uniform float primary_level;" +
                    "uniform float secondary_level;" +
                    "void main()" +
                    "{" +
                    "    vec4 source = texture2D(inputImageTexture, textureCoordinate);" +
                    "    vec3 blur = vec3(0.0);" +
                    "    for (int x = -1; x <= 1; x++)" +
                    "        for (int y = -1; y <= 1; y++)" +
                    "            blur += texture2D(inputImageTexture, textureCoordinate + vec2(float(x), float(y)) * texel).rgb;" +
                    "    vec3 smoothed = mix(source.rgb, blur / 9.0, primary_level);" +
                    "    vec3 bright = 1.0 - (1.0 - smoothed) * (1.0 - smoothed);" +
                    "    gl_FragColor = vec4(mix(smoothed, bright, secondary_level), source.a);" +
                    "}";

    int primaryLevelLocation;
    int secondaryLevelLocation;
    private int texelLocation;

    public CLMakeupLiveSmoothFilter() {
        super(NO_FILTER_VERTEX_SHADER, FRAGMENT_SHADER);
    }

    @Override
    public void onInit() {
        super.onInit();
        primaryLevelLocation = GLES20.glGetUniformLocation(getProgram(), "primary_level");
        secondaryLevelLocation = GLES20.glGetUniformLocation(getProgram(), "secondary_level");
        texelLocation = GLES20.glGetUniformLocation(getProgram(), "texel");
    }

    @Override
    public void onOutputSizeChanged(final int width, final int height) {
        super.onOutputSizeChanged(width, height);
        // A zero or negative size is skipped so the step is never divided by zero. At a width of
        // 720 the horizontal step is 1/720, about 0.00139.
        if (width > 0 && height > 0) {
            setFloatVec2(texelLocation, new float[]{1.0f / width, 1.0f / height});
        }
    }

    /**
     * Intensity is a percentage; the brightening runs at a quarter of the smoothing.
     */
    public void setSmoothMetadata(final LiveSmoothMetadata metadata) {
        // The level is clamped to 0..1. Intensity 60 gives 0.6 smoothing and 0.15 brightening, 150
        // gives 1.0 and 0.25, and any negative value gives 0.
        final float level = Math.max(0.0f, Math.min(1.0f, metadata.m_intensity / 100.0f));
        runOnDraw(new SmoothPrimaryTask(this, level));
        runOnDraw(new SmoothSecondaryTask(this, level / 4));
    }
}
