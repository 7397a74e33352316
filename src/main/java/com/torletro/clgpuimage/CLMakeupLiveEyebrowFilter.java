/*
 * Recolours one eyebrow on the GPU. The fragment shader maps each frame pixel inside a normalised
 * region onto the eyebrow model texture, and the model's alpha, times a trim mask and an
 * intensity, mixes the brow colour into the frame. The model bitmap, its top point and the colour
 * are set per effect, while setEyebrowData is fed each frame with the region, flip, intensity and
 * trim mask. GL texture work is queued through runOnDraw, and onDrawArraysPre sends the region and
 * binds both textures before each draw. setEyebrowModel must come before setEyebrowModelTop, which
 * needs the model size.
 */
package com.torletro.clgpuimage;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.opengl.GLES20;

import java.nio.ByteBuffer;

/**
 * Draws one eyebrow: the eyebrow model's alpha, limited by the trim mask from face tracking,
 * blends the eyebrow colour into the brow region.
 */
public class CLMakeupLiveEyebrowFilter extends BaseFilter {

    /**
     * One brow's region in frame pixels and its trim mask of trim_mask_width x trim_mask_height
     * bytes.
     */
    public static class EyebrowData {
        public boolean m_is_enabled;
        /**
         * Percent: setEyebrowData divides it by 100, so 100 applies the model alpha in full and 50
         * at half strength.
         */
        public int m_intensity;
        public int m_roi_x;
        public int m_roi_y;
        public int m_roi_width;
        public int m_roi_height;
        /**
         * When set, the shader mirrors the model horizontally, so one model can serve both brows.
         */
        public boolean m_is_flip;
        public int trim_mask_width;
        public int trim_mask_height;
        public byte[] trim_mask;

        public void Copy(EyebrowData r) {
            this.m_is_enabled = r.m_is_enabled;
            this.m_intensity = r.m_intensity;
            this.m_roi_x = r.m_roi_x;
            this.m_roi_y = r.m_roi_y;
            this.m_roi_width = r.m_roi_width;
            this.m_roi_height = r.m_roi_height;
            this.m_is_flip = r.m_is_flip;
            this.trim_mask_width = r.trim_mask_width;
            this.trim_mask_height = r.trim_mask_height;
            // The trim mask is cloned so the caller can refill its array for the next frame
            // without changing this copy; a null mask stays null.
            this.trim_mask = r.trim_mask != null ? r.trim_mask.clone() : null;
        }
    }

    /**
     * Pixels outside the region, and every pixel while roi.z is 0, pass through unchanged. m is
     * the position inside the region from 0 to 1: with roi.x 0.25 and roi.z 0.5, texture x 0.5
     * gives m.x 0.5. Model y runs from model_top.y at the region's top to 1 at its bottom, so with
     * model_top.y 0.2, m.y 0.5 samples model y 0.6. The trim texture's red channel scales the
     * model alpha.
     */
    private static final String FRAGMENT_SHADER =
            "precision mediump float;" +
                    "varying vec2 textureCoordinate;" +
                    "uniform sampler2D inputImageTexture;" +
                    "uniform sampler2D model_texture;" +
                    "uniform sampler2D trim_texture;" +
                    "uniform vec4 roi;" +
                    "uniform vec2 model_top;" +
                    "uniform float flip;" +
                    "uniform vec3 eyebrow_color;" +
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
                    "    float trim = texture2D(trim_texture, m).r;" +
                    "    vec2 modelCoordinate = vec2(mix(m.x, 1.0 - m.x, flip), model_top.y + m.y * (1.0 - model_top.y));" +
                    "    float alpha = texture2D(model_texture, modelCoordinate).a * trim * intensity;" +
                    "    gl_FragColor = vec4(mix(source.rgb, eyebrow_color, alpha), source.a);" +
                    "}";

    final EyebrowData eyebrowData = new EyebrowData();
    /**
     * Package-private, like trimMaskBuffer, which holds the latest trim bytes handed to the
     * uploader.
     */
    int trimTextureId = TextureUtils.NO_TEXTURE;
    ByteBuffer trimMaskBuffer;
    private int modelTextureId = TextureUtils.NO_TEXTURE;
    private int modelWidth;
    private int modelHeight;
    private int modelTextureLocation;
    private int trimTextureLocation;
    private int roiLocation;
    private int modelTopLocation;
    private int flipLocation;
    private int colorLocation;
    private int intensityLocation;
    /**
     * Region as x, y, width, height in 0 to 1 frame units; a width of 0 makes the shader leave the
     * frame as it is. It is sent on every draw.
     */
    private final float[] roi = new float[4];

    public CLMakeupLiveEyebrowFilter() {
        super(NO_FILTER_VERTEX_SHADER, FRAGMENT_SHADER);
    }

    @Override
    public void onInit() {
        super.onInit();
        modelTextureLocation = GLES20.glGetUniformLocation(getProgram(), "model_texture");
        trimTextureLocation = GLES20.glGetUniformLocation(getProgram(), "trim_texture");
        roiLocation = GLES20.glGetUniformLocation(getProgram(), "roi");
        modelTopLocation = GLES20.glGetUniformLocation(getProgram(), "model_top");
        flipLocation = GLES20.glGetUniformLocation(getProgram(), "flip");
        colorLocation = GLES20.glGetUniformLocation(getProgram(), "eyebrow_color");
        intensityLocation = GLES20.glGetUniformLocation(getProgram(), "intensity");
        // Only the trim texture is made here; the model texture is created when a model arrives.
        trimTextureId = TextureUtils.createTexture();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GLES20.glDeleteTextures(2, new int[]{trimTextureId, modelTextureId}, 0);
        trimTextureId = TextureUtils.NO_TEXTURE;
        modelTextureId = TextureUtils.NO_TEXTURE;
    }

    public void setEyebrowModel(final Bitmap model) {
        if (model == null) {
            return;
        }
        modelWidth = model.getWidth();
        modelHeight = model.getHeight();
        // The size is stored at once so setEyebrowModelTop can use it, while the GL work is
        // queued; any earlier model texture is deleted before the new one is loaded.
        runOnDraw(new Runnable() {
            @Override
            public void run() {
                if (modelTextureId != TextureUtils.NO_TEXTURE) {
                    GLES20.glDeleteTextures(1, new int[]{modelTextureId}, 0);
                }
                modelTextureId = TextureUtils.loadTexture(model, TextureUtils.NO_TEXTURE, false);
            }
        });
    }

    /**
     * The model's top point (in model pixels) is mapped to the top of the brow region.
     */
    public void setEyebrowModelTop(final PointF top) {
        // Without a model size the call is ignored. A top of (50, 20) on a 200 x 100 model becomes
        // (0.25, 0.2).
        if (modelWidth <= 0 || modelHeight <= 0) {
            return;
        }
        setFloatVec2(modelTopLocation, new float[]{top.x / modelWidth, top.y / modelHeight});
    }

    public void setEyebrowColor(final int color) {
        // Channels go from 0-255 to 0-1: red 128 becomes about 0.502.
        setFloatVec3(colorLocation, new float[]{Color.red(color) / 255.0f, Color.green(color) / 255.0f, Color.blue(color) / 255.0f});
    }

    /**
     * The trim mask is uploaded only when it holds trim_mask_width x trim_mask_height bytes.
     */
    public void setEyebrowData(final EyebrowData data, final int frameWidth, final int frameHeight) {
        // The copy is kept even for a disabled brow; zeroing the region width is what stops the
        // shader from drawing.
        eyebrowData.Copy(data);
        if (!data.m_is_enabled || frameWidth <= 0 || frameHeight <= 0) {
            roi[2] = 0;
            return;
        }
        // Example: m_roi_x 180 in a 720-wide frame gives 0.25, and a width of 360 gives 0.5.
        roi[0] = (float) data.m_roi_x / frameWidth;
        roi[1] = (float) data.m_roi_y / frameHeight;
        roi[2] = (float) data.m_roi_width / frameWidth;
        roi[3] = (float) data.m_roi_height / frameHeight;
        setFloat(flipLocation, data.m_is_flip ? 1.0f : 0.0f);
        setFloat(intensityLocation, data.m_intensity / 100.0f);
        final int size = data.trim_mask_width * data.trim_mask_height;
        // A missing or short mask leaves the trim texture as it was; otherwise a new buffer of
        // exactly size bytes is handed to the uploader.
        if (data.trim_mask != null && size > 0 && data.trim_mask.length >= size) {
            trimMaskBuffer = ByteBuffer.allocate(size);
            trimMaskBuffer.put(data.trim_mask, 0, size);
            trimMaskBuffer.position(0);
            runOnDraw(new EyebrowTextureUploader(this));
        }
    }

    @Override
    protected void onDrawArraysPre() {
        // The model goes on texture unit 2 and the trim mask on unit 3, and each sampler uniform
        // is pointed at its unit.
        GLES20.glUniform4fv(roiLocation, 1, roi, 0);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE2);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, modelTextureId);
        GLES20.glUniform1i(modelTextureLocation, 2);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, trimTextureId);
        GLES20.glUniform1i(trimTextureLocation, 3);
    }
}
