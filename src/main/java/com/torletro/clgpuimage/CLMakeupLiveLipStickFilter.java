/*
 * Recolours the lips on the GPU. Inside the normalised lip region, each pixel's luminance goes
 * through two 256-entry tables and then picks an RGB colour from a 256-entry colour table, and the
 * lip texture's alpha times the intensity mixes that colour in. setLipstickColor builds the colour
 * table from one colour. setLipstickData, fed each frame, stores the region, the intensity, a copy
 * of the lip texture and any tables supplied, then queues an uploader with runOnDraw.
 * onDrawArraysPre sends the region and binds the four textures before each draw.
 */
package com.torletro.clgpuimage;

import android.graphics.Color;
import android.opengl.GLES20;

import java.nio.ByteBuffer;

/**
 * Lipstick: inside the lip region the lip texture's alpha weights a recolouring of the lips. The
 * pixel's luminance goes through the two luminance lookup tables and then picks the colour from
 * the colour lookup table.
 */
public class CLMakeupLiveLipStickFilter extends BaseFilter {

    public enum BlendMode { NORMAL, GLOSS, MATTE, SHIMMER, SHEER }

    /**
     * What face tracking needs to shade the lips: the blend mode, the lip colour and the secondary
     * (highlight) colour with its intensity.
     */
    public static class LipStickProfile {
        public final BlendMode blendMode;
        public final int color;
        public final int secondaryColor;
        public final int secondaryIntensity;

        public LipStickProfile(final BlendMode blendMode, final int color, final int secondaryColor, final int secondaryIntensity) {
            this.blendMode = blendMode;
            this.color = color;
            this.secondaryColor = secondaryColor;
            this.secondaryIntensity = secondaryIntensity;
        }
    }

    /**
     * The lip region in frame pixels, its RGBA lip texture, and the lookup tables (256 bytes for
     * each luminance table, 1024 RGBA bytes for the colour table). Null tables keep the last ones.
     */
    public static class LipstickData {
        public boolean m_is_enabled;
        public int m_intensity;
        public int m_roi_x;
        public int m_roi_y;
        public int m_lip_width;
        public int m_lip_height;
        public byte[] m_lip_texture;
        public byte[] m_first_luminance_lut;
        public byte[] m_second_luminance_lut;
        public byte[] m_color_lut;
    }

    /**
     * Pixels outside the region, and every pixel while roi.z is 0, pass through. Luminance uses
     * weights 0.299, 0.587 and 0.114, so pure red gives 0.299. Each table is read along x at
     * height 0.5, the second table indexed by the first one's output and the colour table by the
     * second one's. Intensity 0.5 with lip alpha 1 gives an even mix of frame colour and table
     * colour.
     */
    private static final String FRAGMENT_SHADER =
            "precision mediump float;" +
                    "varying vec2 textureCoordinate;" +
                    "uniform sampler2D inputImageTexture;" +
                    "uniform sampler2D lip_texture;" +
                    "uniform sampler2D first_luminance_lut;" +
                    "uniform sampler2D second_luminance_lut;" +
                    "uniform sampler2D color_lut;" +
                    "uniform vec4 roi;" +
                    "uniform float intensity;" +
                    "void main()" +
                    "{" +
                    "    vec4 source = texture2D(inputImageTexture, textureCoordinate);" +
                    "    vec2 m = (textureCoordinate - roi.xy) / roi.zw;" +
                    "    if (roi.z <= 0.0 || any(lessThan(m, vec2(0.0))) || any(greaterThan(m, vec2(1.0))))" +
                    "    {" +
                    "        gl_FragColor = source;" +
                    "        return;" +
                    "    }" +
                    "    float lip = texture2D(lip_texture, m).a;" +
                    "    float luminance = dot(source.rgb, vec3(0.299, 0.587, 0.114));" +
                    "    float first = texture2D(first_luminance_lut, vec2(luminance, 0.5)).r;" +
                    "    float second = texture2D(second_luminance_lut, vec2(first, 0.5)).r;" +
                    "    vec3 color = texture2D(color_lut, vec2(second, 0.5)).rgb;" +
                    "    gl_FragColor = vec4(mix(source.rgb, color, lip * intensity), source.a);" +
                    "}";

    /**
     * These ids and buffers are package-private; the buffers hold the latest data handed to the
     * uploader queued in setLipstickData.
     */
    int lipTextureId = TextureUtils.NO_TEXTURE;
    int firstLuminanceLutTextureId = TextureUtils.NO_TEXTURE;
    int secondLuminanceLutTextureId = TextureUtils.NO_TEXTURE;
    int colorLutTextureId = TextureUtils.NO_TEXTURE;
    int lipTextureWidth;
    int lipTextureHeight;
    ByteBuffer lipTextureBuffer;
    /**
     * Both luminance tables start as identity and the colour table as 1024 zero bytes, until
     * supplied tables or setLipstickColor replace them.
     */
    ByteBuffer firstLuminanceLutBuffer = identityLut();
    ByteBuffer secondLuminanceLutBuffer = identityLut();
    ByteBuffer colorLutBuffer = ByteBuffer.allocate(1024);
    private int lipTextureLocation;
    private int firstLutLocation;
    private int secondLutLocation;
    private int colorLutLocation;
    private int roiLocation;
    private int intensityLocation;
    /**
     * Region as x, y, width, height in 0 to 1 frame units; a width of 0 makes the shader draw
     * nothing. It is sent on every draw.
     */
    private final float[] roi = new float[4];

    public CLMakeupLiveLipStickFilter() {
        super(NO_FILTER_VERTEX_SHADER, FRAGMENT_SHADER);
    }

    private static ByteBuffer identityLut() {
        final ByteBuffer lut = ByteBuffer.allocate(256);
        for (int i = 0; i < 256; i++) {
            // Entry i holds i, so a luminance of 128/255 maps back to 128/255.
            lut.put((byte) i);
        }
        lut.position(0);
        return lut;
    }

    @Override
    public void onInit() {
        super.onInit();
        lipTextureLocation = GLES20.glGetUniformLocation(getProgram(), "lip_texture");
        firstLutLocation = GLES20.glGetUniformLocation(getProgram(), "first_luminance_lut");
        secondLutLocation = GLES20.glGetUniformLocation(getProgram(), "second_luminance_lut");
        colorLutLocation = GLES20.glGetUniformLocation(getProgram(), "color_lut");
        roiLocation = GLES20.glGetUniformLocation(getProgram(), "roi");
        intensityLocation = GLES20.glGetUniformLocation(getProgram(), "intensity");
        // All four textures are created here; their contents come later through the uploader.
        lipTextureId = TextureUtils.createTexture();
        firstLuminanceLutTextureId = TextureUtils.createTexture();
        secondLuminanceLutTextureId = TextureUtils.createTexture();
        colorLutTextureId = TextureUtils.createTexture();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GLES20.glDeleteTextures(4, new int[]{lipTextureId, firstLuminanceLutTextureId, secondLuminanceLutTextureId, colorLutTextureId}, 0);
        lipTextureId = TextureUtils.NO_TEXTURE;
        firstLuminanceLutTextureId = TextureUtils.NO_TEXTURE;
        secondLuminanceLutTextureId = TextureUtils.NO_TEXTURE;
        colorLutTextureId = TextureUtils.NO_TEXTURE;
    }

    /**
     * Fills the colour table with the lipstick colour shaded by luminance, from black at 0 to the
     * full colour at 255; a colour table from face tracking replaces it.
     */
    public void setLipstickColor(final int color) {
        final ByteBuffer lut = ByteBuffer.allocate(1024);
        for (int i = 0; i < 256; i++) {
            // Each entry is the colour scaled by i/255 with integer division, with alpha 255: red
            // 200 at i = 128 gives 200*128/255 = 100.
            lut.put((byte) (Color.red(color) * i / 255)).put((byte) (Color.green(color) * i / 255))
                    .put((byte) (Color.blue(color) * i / 255)).put((byte) 255);
        }
        lut.position(0);
        // Only the buffer is replaced; no upload is queued here, and setLipstickData is what
        // queues the uploader.
        colorLutBuffer = lut;
    }

    public void setLipstickData(final LipstickData data, final int frameWidth, final int frameHeight) {
        // A disabled frame, a zero frame size, or a lip texture shorter than width x height x 4
        // RGBA bytes turns drawing off by zeroing the region width; the stored data stays.
        if (!data.m_is_enabled || frameWidth <= 0 || frameHeight <= 0 || data.m_lip_texture == null
                || data.m_lip_texture.length < data.m_lip_width * data.m_lip_height * 4) {
            roi[2] = 0;
            return;
        }
        roi[0] = (float) data.m_roi_x / frameWidth;
        roi[1] = (float) data.m_roi_y / frameHeight;
        // The region size comes from the lip texture size: a lip 180 pixels wide in a 720-wide
        // frame gives 0.25.
        roi[2] = (float) data.m_lip_width / frameWidth;
        roi[3] = (float) data.m_lip_height / frameHeight;
        setFloat(intensityLocation, data.m_intensity / 100.0f);
        lipTextureWidth = data.m_lip_width;
        lipTextureHeight = data.m_lip_height;
        // Arrays are cloned so the caller can refill them for the next frame.
        lipTextureBuffer = ByteBuffer.wrap(data.m_lip_texture.clone());
        // Tables shorter than 256 or 1024 bytes are also skipped, not only null ones, so the
        // previous table stays.
        if (data.m_first_luminance_lut != null && data.m_first_luminance_lut.length >= 256) {
            firstLuminanceLutBuffer = ByteBuffer.wrap(data.m_first_luminance_lut.clone());
        }
        if (data.m_second_luminance_lut != null && data.m_second_luminance_lut.length >= 256) {
            secondLuminanceLutBuffer = ByteBuffer.wrap(data.m_second_luminance_lut.clone());
        }
        if (data.m_color_lut != null && data.m_color_lut.length >= 1024) {
            colorLutBuffer = ByteBuffer.wrap(data.m_color_lut.clone());
        }
        // An uploader is queued on every enabled frame, since a new lip texture is stored each
        // time.
        runOnDraw(new LipstickTextureUploader(this));
    }

    @Override
    protected void onDrawArraysPre() {
        GLES20.glUniform4fv(roiLocation, 1, roi, 0);
        // Textures go on units 2 to 5 in this order; the two arrays must keep matching order so
        // each sampler gets its own unit.
        final int[] textures = {lipTextureId, firstLuminanceLutTextureId, secondLuminanceLutTextureId, colorLutTextureId};
        final int[] locations = {lipTextureLocation, firstLutLocation, secondLutLocation, colorLutLocation};
        for (int i = 0; i < textures.length; i++) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE2 + i);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[i]);
            GLES20.glUniform1i(locations[i], 2 + i);
        }
    }
}
