package com.torletro.clgpuimage;

import android.graphics.Color;
import android.graphics.PointF;

import java.nio.ByteBuffer;

/**
 * Eye shadow, eyeliner and eyelashes for both eyes. Each eye has one model image in model space
 * (model width x height), composed from the three layers in that order; face tracking places the
 * model over the eye every frame.
 */
public class CLMakeupLiveEyeFilter extends RegionMaskFilter {

    /**
     * Eye region in frame pixels as x, y, width, height.
     */
    public static class LiveEyeMakeupMetadata {
        public boolean m_is_enabled;
        public int[] m_roi = new int[4];

        public void Copy(LiveEyeMakeupMetadata r) {
            this.m_is_enabled = r.m_is_enabled;
            this.m_roi = r.m_roi.clone();
        }
    }

    private int modelWidth;
    private int modelHeight;
    private PointF[] eyeContour = new PointF[0];
    /**
     * Per eye (0 left, 1 right): eye shadow ARGB pixels, eyeliner and eyelash alpha with their
     * colours.
     */
    private final int[][] shadowPixels = new int[2][];
    private final byte[][] linerAlpha = new byte[2][];
    private final int[] linerColor = new int[2];
    private final byte[][] lashAlpha = new byte[2][];
    private final int[] lashColor = new int[2];

    public CLMakeupLiveEyeFilter() {
        setUseMaskColor(true);
        setIntensity(100);
    }

    public void setEyeModelCommonInfo(final int modelWidth, final int modelHeight, final PointF[] eyeContour) {
        this.modelWidth = modelWidth;
        this.modelHeight = modelHeight;
        this.eyeContour = eyeContour.clone();
    }

    /**
     * colors holds one ARGB colour per model pixel, or one colour for all; alpha and mask are per
     * model pixel and multiply.
     */
    public void setEyeshadow(final boolean left, final int[] colors, final byte[] alpha, final byte[] mask) {
        final int side = left ? 0 : 1;
        final int size = modelWidth * modelHeight;
        if (colors == null || alpha == null || mask == null || alpha.length < size || mask.length < size) {
            shadowPixels[side] = null;
        } else {
            final int[] pixels = new int[size];
            for (int i = 0; i < size; i++) {
                final int color = colors.length >= size ? colors[i] : (colors.length > 0 ? colors[0] : 0);
                final int a = (alpha[i] & 0xff) * (mask[i] & 0xff) / 255;
                pixels[i] = Color.argb(a, Color.red(color), Color.green(color), Color.blue(color));
            }
            shadowPixels[side] = pixels;
        }
        uploadModel(side);
    }

    public void setEyeliner(final boolean left, final byte[] alpha, final int color) {
        final int side = left ? 0 : 1;
        linerAlpha[side] = alpha;
        linerColor[side] = color;
        uploadModel(side);
    }

    public void setEyelash(final boolean left, final byte[] alpha, final int color) {
        final int side = left ? 0 : 1;
        lashAlpha[side] = alpha;
        lashColor[side] = color;
        uploadModel(side);
    }

    /**
     * Lays eyeliner and then eyelashes over the eye shadow ("over" compositing) and uploads the
     * result as the side's mask.
     */
    private void uploadModel(final int side) {
        final int size = modelWidth * modelHeight;
        if (size <= 0) {
            return;
        }
        final ByteBuffer rgba = ByteBuffer.allocate(size * 4);
        for (int i = 0; i < size; i++) {
            int pixel = shadowPixels[side] != null ? shadowPixels[side][i] : 0;
            pixel = over(pixel, linerColor[side], linerAlpha[side], i);
            pixel = over(pixel, lashColor[side], lashAlpha[side], i);
            rgba.put((byte) Color.red(pixel)).put((byte) Color.green(pixel)).put((byte) Color.blue(pixel)).put((byte) Color.alpha(pixel));
        }
        rgba.position(0);
        setMask(side, rgba, modelWidth, modelHeight);
    }

    private static int over(final int below, final int color, final byte[] alpha, final int i) {
        if (alpha == null || i >= alpha.length) {
            return below;
        }
        final float a = (alpha[i] & 0xff) / 255.0f;
        final float b = Color.alpha(below) / 255.0f;
        final float outA = a + b * (1 - a);
        if (outA <= 0) {
            return 0;
        }
        final int r = Math.round((Color.red(color) * a + Color.red(below) * b * (1 - a)) / outA);
        final int g = Math.round((Color.green(color) * a + Color.green(below) * b * (1 - a)) / outA);
        final int bl = Math.round((Color.blue(color) * a + Color.blue(below) * b * (1 - a)) / outA);
        return Color.argb(Math.round(outA * 255), r, g, bl);
    }

    public void setEyeMetadata(final LiveEyeMakeupMetadata[] data, final int frameWidth, final int frameHeight) {
        clearRegions();
        for (int side = 0; side < 2 && side < data.length; side++) {
            if (data[side].m_is_enabled) {
                setRegion(side, data[side].m_roi[0], data[side].m_roi[1], data[side].m_roi[2], data[side].m_roi[3], frameWidth, frameHeight);
            }
        }
    }
}
