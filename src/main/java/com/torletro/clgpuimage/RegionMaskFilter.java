/*
 * Blends colour into two rectangles of the frame. setRegion stores each rectangle as frame
 * fractions in roi. The mask setters convert a bitmap or an alpha array to RGBA bytes and queue
 * its upload to that side's texture. On every draw, onDrawArraysPre sends roi and binds the mask
 * textures to units 4 and 5. The colour, intensity and mask-colour switch are plain uniform
 * setters that take effect through the program.
 */
package com.torletro.clgpuimage;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.opengl.GLES20;

import java.nio.ByteBuffer;

/**
 * Blends a colour into up to two regions of the frame (left and right), each shaped by its own
 * RGBA mask: the mask's alpha times the intensity weights the blend. With use_mask_color set the
 * mask's own RGB is blended instead of the colour. Regions are given in frame pixels.
 */
abstract class RegionMaskFilter extends BaseFilter {
    /**
     * A fragment lies in a region when its coordinate, minus the region's origin and divided by
     * its size, falls within 0..1 on both axes; that local coordinate then samples the mask.
     * Example: for roi (0.25, 0.5, 0.5, 0.25), the point (0.5, 0.5) maps to (0.5, 0.0). Where the
     * regions overlap, the right one blends over the left one's result.
     */
    private static final String FRAGMENT_SHADER =
            "precision mediump float;" +
                    "varying vec2 textureCoordinate;" +
                    "uniform sampler2D inputImageTexture;" +
                    "uniform sampler2D mask_texture[2];" +
                    "uniform vec4 roi[2];" +
                    "uniform vec3 blend_color;" +
                    "uniform float intensity;" +
                    "uniform float use_mask_color;" +
                    "vec3 blendRegion(vec3 source, vec4 area, vec4 mask)" +
                    "{" +
                    "    vec3 color = mix(blend_color, mask.rgb, use_mask_color);" +
                    "    return mix(source, color, mask.a * intensity);" +
                    "}" +
                    "void main()" +
                    "{" +
                    "    vec4 source = texture2D(inputImageTexture, textureCoordinate);" +
                    "    vec3 result = source.rgb;" +
                    "    vec2 left = (textureCoordinate - roi[0].xy) / roi[0].zw;" +
                    "    if (roi[0].z > 0.0 && all(greaterThanEqual(left, vec2(0.0))) && all(lessThanEqual(left, vec2(1.0))))" +
                    "        result = blendRegion(result, roi[0], texture2D(mask_texture[0], left));" +
                    "    vec2 right = (textureCoordinate - roi[1].xy) / roi[1].zw;" +
                    "    if (roi[1].z > 0.0 && all(greaterThanEqual(right, vec2(0.0))) && all(lessThanEqual(right, vec2(1.0))))" +
                    "        result = blendRegion(result, roi[1], texture2D(mask_texture[1], right));" +
                    "    gl_FragColor = vec4(result, source.a);" +
                    "}";

    private int maskTextureLocation;
    private int roiLocation;
    private int blendColorLocation;
    private int intensityLocation;
    private int useMaskColorLocation;
    /**
     * Stays NO_TEXTURE until a mask is uploaded; onDrawArraysPre binds only the sides that have a
     * mask.
     */
    private final int[] maskTextureIds = {TextureUtils.NO_TEXTURE, TextureUtils.NO_TEXTURE};
    /**
     * Two vec4s of x, y, width and height as fractions of the frame, left at 0..3 and right at
     * 4..7. All zeros switch both regions off.
     */
    private final float[] roi = new float[8];

    RegionMaskFilter() {
        super(NO_FILTER_VERTEX_SHADER, FRAGMENT_SHADER);
    }

    @Override
    public void onInit() {
        super.onInit();
        maskTextureLocation = GLES20.glGetUniformLocation(getProgram(), "mask_texture");
        roiLocation = GLES20.glGetUniformLocation(getProgram(), "roi");
        blendColorLocation = GLES20.glGetUniformLocation(getProgram(), "blend_color");
        intensityLocation = GLES20.glGetUniformLocation(getProgram(), "intensity");
        useMaskColorLocation = GLES20.glGetUniformLocation(getProgram(), "use_mask_color");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GLES20.glDeleteTextures(2, maskTextureIds, 0);
        maskTextureIds[0] = TextureUtils.NO_TEXTURE;
        maskTextureIds[1] = TextureUtils.NO_TEXTURE;
    }

    /**
     * side 0 is the left region and 1 the right one; a width of 0 switches the region off.
     */
    void setRegion(final int side, final int x, final int y, final int width, final int height, final int frameWidth, final int frameHeight) {
        if (frameWidth <= 0 || frameHeight <= 0) {
            return;
        }
        // Example: x = 320 and width = 160 in a 640-wide frame become 0.5 and 0.25.
        roi[side * 4] = (float) x / frameWidth;
        roi[side * 4 + 1] = (float) y / frameHeight;
        roi[side * 4 + 2] = (float) width / frameWidth;
        roi[side * 4 + 3] = (float) height / frameHeight;
    }

    void clearRegions() {
        java.util.Arrays.fill(roi, 0.0f);
    }

    void setBlendColor(final int color) {
        setFloatVec3(blendColorLocation, new float[]{Color.red(color) / 255.0f, Color.green(color) / 255.0f, Color.blue(color) / 255.0f});
    }

    /**
     * Takes a percentage: 75 becomes 0.75.
     */
    void setIntensity(final int percent) {
        // The value is not clamped, so 150 becomes 1.5.
        setFloat(intensityLocation, percent / 100.0f);
    }

    void setUseMaskColor(final boolean useMaskColor) {
        // 1 takes the mask's own RGB and 0 takes blend_color.
        setFloat(useMaskColorLocation, useMaskColor ? 1.0f : 0.0f);
    }

    /**
     * A null bitmap leaves the side's mask as it was.
     */
    void setMask(final int side, final Bitmap mask) {
        if (mask == null) {
            return;
        }
        // The ARGB ints from getPixels are unpacked into R, G, B, A byte order, which is what the
        // GL_RGBA upload reads.
        final ByteBuffer rgba = ByteBuffer.allocate(mask.getWidth() * mask.getHeight() * 4);
        final int[] pixels = new int[mask.getWidth() * mask.getHeight()];
        mask.getPixels(pixels, 0, mask.getWidth(), 0, 0, mask.getWidth(), mask.getHeight());
        for (int pixel : pixels) {
            rgba.put((byte) Color.red(pixel)).put((byte) Color.green(pixel)).put((byte) Color.blue(pixel)).put((byte) Color.alpha(pixel));
        }
        rgba.position(0);
        setMask(side, rgba, mask.getWidth(), mask.getHeight());
    }

    /**
     * Alpha-only mask of width x height bytes; the colour comes from blend_color.
     */
    void setAlphaMask(final int side, final byte[] alpha, final int width, final int height) {
        // An array shorter than width * height is ignored rather than partly uploaded.
        if (alpha == null || alpha.length < width * height) {
            return;
        }
        final ByteBuffer rgba = ByteBuffer.allocate(width * height * 4);
        for (int i = 0; i < width * height; i++) {
            // RGB is white and the alpha comes from the array, so with use_mask_color at 0 only
            // the alpha matters.
            rgba.put((byte) 255).put((byte) 255).put((byte) 255).put(alpha[i]);
        }
        rgba.position(0);
        setMask(side, rgba, width, height);
    }

    void setMask(final int side, final ByteBuffer rgba, final int width, final int height) {
        // The upload is deferred to the GL thread, and the buffer is kept until then.
        runOnDraw(new Runnable() {
            @Override
            public void run() {
                // The first upload creates the texture; later uploads bind the existing one and
                // replace its storage, so the mask size may change.
                if (maskTextureIds[side] == TextureUtils.NO_TEXTURE) {
                    maskTextureIds[side] = TextureUtils.createTexture();
                } else {
                    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, maskTextureIds[side]);
                }
                GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, rgba);
            }
        });
    }

    @Override
    protected void onDrawArraysPre() {
        // The rectangles are sent on every draw, so setRegion and clearRegions apply at the next
        // draw without being queued.
        GLES20.glUniform4fv(roiLocation, 2, roi, 0);
        for (int side = 0; side < 2; side++) {
            if (maskTextureIds[side] != TextureUtils.NO_TEXTURE) {
                GLES20.glActiveTexture(GLES20.GL_TEXTURE4 + side);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, maskTextureIds[side]);
            }
        }
        // Points the sampler array at units 4 and 5, the same units bound above.
        GLES20.glUniform1iv(maskTextureLocation, 2, new int[]{4, 5}, 0);
    }
}
