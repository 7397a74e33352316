/*
 * Blends skin color over eyebrow pixels inside a rectangular region of a camera frame as a GLES
 * 2.0 filter built on BaseFilter, using a per-pixel mask as the blend weight. Callers fill an
 * EyebrowTrimmingData with mask bytes, the region, six skin colors with their anchor points, three
 * eyebrow feature points and head, middle and tail percentages, then pass it to
 * setEyebrowTrimmingData. That method normalizes the geometry, sets uniforms and hands a mask
 * upload to runOnDraw. At draw time onDrawArraysPre supplies the rotated or mirrored region
 * coordinates and the color and anchor arrays, and binds the mask texture. onInit must run before
 * setEyebrowTrimmingData, because the uniform locations used there are filled in onInit.
 */
package com.torletro.clgpuimage;

import android.graphics.Color;
import android.graphics.PointF;
import android.opengl.GLES20;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * GPU filter whose shaders replace masked eyebrow pixels with a skin color interpolated between an
 * upper and a lower row of anchors. It owns one mask texture, which exists from onInit until
 * onDestroy.
 */
public class CLMakeupLiveEyebrowTrimmingFilter extends BaseFilter {

    /**
     * Plain value holder passed to setEyebrowTrimmingData; all fields are public, and apart from
     * the stride check in AllocByteArray nothing here validates them.
     */
    public static class EyebrowTrimmingData {

        /**
         * When false, Copy stops after copying this flag and leaves every other field of the
         * target as it was.
         */
        public boolean m_is_enabled;

        /**
         * Percent scale: setEyebrowTrimmingData divides it by 100, so 60 becomes a blend weight of
         * 0.6; values outside 0..100 are passed through unclamped.
         */
        public int m_intensity;
        /**
         * Frame size in the data's own orientation; for rotation 90 or 270, setEyebrowTrimmingData
         * swaps width and height before normalizing anything.
         */
        public int m_background_image_width;
        public int m_background_image_height;
        public int m_mask_width;
        public int m_mask_height;
        /**
         * Bytes per mask row, which is the width rounded up to a multiple of 4; AllocByteArray
         * rejects any other value.
         */
        public int m_mask_stride;
        /**
         * Region in pixels of the frame after the width and height swap; its center and size place
         * the mask over the image in the vertex shader.
         */
        public int m_roi_x;
        public int m_roi_y;
        public int m_roi_width;
        public int m_roi_height;
        /**
         * One byte per pixel with mask_stride bytes per row; setEyebrowTrimmingData reads
         * mask_stride * mask_height bytes from it.
         */
        public byte[] m_eyebrow_mask_data;
        /**
         * Six packed colors, of which only the red, green and blue channels are used; indices 0 to
         * 2 pair with the upper anchors and 3 to 5 with the lower ones.
         */
        public int[] m_skin_color = new int[6];
        /**
         * Pixel positions matching m_skin_color by index; within each group of three, the shader
         * assumes index 1 lies between 0 and 2 along the horizontal axis.
         */
        public PointF[] m_skin_anchor_points = new PointF[6];
        /**
         * Head, middle and tail points, in the same order as the three percentage fields; their
         * horizontal positions steer how those percentages are interpolated.
         */
        public PointF[] m_feature_points = new PointF[3];
        /**
         * Degrees: 90 and 270 swap the frame dimensions, and 0 and 180 make x the horizontal axis,
         * while every other value uses y.
         */
        public int m_rotation;
        /**
         * Selects the mirrored texture coordinate table in onDrawArraysPre.
         */
        public boolean m_is_flip;
        /**
         * Fraction by which the upper boundary moves toward the lower anchor row: 0 keeps the
         * upper anchors, and 1 moves them onto the lower ones.
         */
        public float m_upper_adjusted_percentage_head;
        public float m_upper_adjusted_percentage_middle;
        public float m_upper_adjusted_percentage_tail;

        /**
         * Fills the fixed-size arrays with zero colors and origin points, so
         * setEyebrowTrimmingData can read every element without hitting null.
         */
        public EyebrowTrimmingData() {
            for(int i = 0; i < 6; i++) {
                m_skin_color[i] = 0;
                m_skin_anchor_points[i] = new PointF();
            }
            for(int i = 0; i < 3; i++) {
                m_feature_points[i] = new PointF();
            }
        }

        /**
         * Returns false and changes nothing unless mask_stride equals mask_width rounded up to a
         * multiple of 4. For example, width 30 gives 32, so only stride 32 is accepted. The byte
         * array is reallocated and the sizes stored only when stride or height differ from the
         * stored ones. Repeated calls with the same sizes therefore reuse the buffer and keep its
         * old bytes.
         */
        public boolean AllocByteArray(int mask_width, int mask_height, int mask_stride) {
            int stride = mask_width;
            if ((mask_width % 4) != 0) {
                stride = ((mask_width / 4) + 1) * 4;
            }
            if (stride != mask_stride) {
                return false;
            }
            if (m_mask_stride != mask_stride || m_mask_height != mask_height) {
                m_mask_width = mask_width;
                m_mask_height = mask_height;
                m_mask_stride = mask_stride;
                m_eyebrow_mask_data = new byte[mask_stride * mask_height];
            }
            return true;
        }

        /**
         * Copies r into this object. The mask bytes and the color array get new copies. The PointF
         * arrays are cloned shallowly, so both objects share the same PointF instances.
         */
        public void Copy(EyebrowTrimmingData r) {
            this.m_is_enabled = r.m_is_enabled;

            if (!this.m_is_enabled)
                return;

            // A zero stride or height keeps this object's previous mask array; otherwise r's array
            // must be non-null for the clone to succeed.
            if (r.m_mask_stride != 0 && r.m_mask_height != 0) {
                this.m_eyebrow_mask_data = r.m_eyebrow_mask_data.clone();
            }

            this.m_intensity = r.m_intensity;
            this.m_background_image_width = r.m_background_image_width;
            this.m_background_image_height = r.m_background_image_height;
            this.m_mask_width = r.m_mask_width;
            this.m_mask_height = r.m_mask_height;
            this.m_mask_stride = r.m_mask_stride;
            this.m_roi_x = r.m_roi_x;
            this.m_roi_y = r.m_roi_y;
            this.m_roi_width = r.m_roi_width;
            this.m_roi_height = r.m_roi_height;
            this.m_rotation = r.m_rotation;
            this.m_is_flip = r.m_is_flip;
            this.m_skin_color = r.m_skin_color.clone();
            this.m_skin_anchor_points = r.m_skin_anchor_points.clone();
            this.m_feature_points = r.m_feature_points.clone();
            this.m_upper_adjusted_percentage_head = r.m_upper_adjusted_percentage_head;
            this.m_upper_adjusted_percentage_middle = r.m_upper_adjusted_percentage_middle;
            this.m_upper_adjusted_percentage_tail = r.m_upper_adjusted_percentage_tail;
        }
    }

    /**
     * Four corners as (s, t) pairs; rotateTextureCoords permutes this table and onDrawArraysPre
     * feeds the result to the eyebrow coordinate attribute.
     */
    private static final float[] TEXTURE_COORDS_NORMAL = {
            0.0f, 1.0f,
            0.0f, 0.0f,
            1.0f, 1.0f,
            1.0f, 0.0f
    };

    /**
     * Same corners with s mirrored to 1 - s, chosen when the data's flip flag is set.
     */
    private static final float[] TEXTURE_COORDS_FLIPPED = {
            1.0f, 1.0f,
            1.0f, 0.0f,
            0.0f, 1.0f,
            0.0f, 0.0f
    };

    /**
     * Passes the frame coordinate through unchanged and also forwards the second attribute. It
     * then maps that second coordinate into mask space: subtract the region center, scale by frame
     * size over region size, and add 0.5. Example: with frame width 720, region width 180 and
     * center 0.5, a coordinate of 0.625 gives 0.125 * 720 / 180 + 0.5 = 1.0. That is the mask's
     * right edge, so the region spans exactly 0 to 1.
     */
    private static final String VERTEX_SHADER =
            "attribute vec4 position;" +
                    "attribute vec4 inputTextureCoordinate;" +
                    "attribute vec4 input_eyebrow_texture_coordinate;" +

                    "varying vec2 textureCoordinate;" +
                    "varying vec2 skin_anchor_points_coordinate;" +
                    "varying vec2 eyebrow_texture_coordinate;" +

                    "uniform float center_x;" +
                    "uniform float center_y;" +

                    "uniform float background_image_width;" +
                    "uniform float background_image_height;" +

                    "uniform float eyebrow_width;" +
                    "uniform float eyebrow_height;" +

                    "void main()" +
                    "{" +
                    "    gl_Position = position;" +
                    "    textureCoordinate = inputTextureCoordinate.xy;" +
                    "    skin_anchor_points_coordinate = input_eyebrow_texture_coordinate.xy;" +
                    "    eyebrow_texture_coordinate.x = (input_eyebrow_texture_coordinate.x - center_x) * background_image_width / eyebrow_width + 0.5;" +
                    "    eyebrow_texture_coordinate.y = (input_eyebrow_texture_coordinate.y - center_y) * background_image_height / eyebrow_height + 0.5;" +
                    "}";

    /**
     * Outside mask space's unit square the frame pixel passes through unchanged. Inside, the
     * aspect-corrected position is projected on the horizontal axis. Upper anchors 0 to 2 and
     * lower anchors 3 to 5 are each interpolated piecewise linearly there, clamping to the nearer
     * end beyond them. The head, middle and tail percentages are interpolated the same way against
     * the feature points. The upper point moves toward the lower by that percentage, and
     * smoothstep along the line between them blends the two colors. The result replaces the frame
     * color with weight mask red times intensity.
     */
    private static final String FRAGMENT_SHADER =
            "precision mediump float;" +

                    "varying vec2 textureCoordinate;" +
                    "varying vec2 skin_anchor_points_coordinate;" +
                    "varying vec2 eyebrow_texture_coordinate;" +

                    "uniform sampler2D inputImageTexture;" +
                    "uniform sampler2D eyebrow_texture;" +

                    "uniform vec2 horizontal_distance_weight;" +
                    "uniform vec2 skin_anchor_points[6];" +
                    "uniform vec3 skin_rgb_color[6];" +
                    "uniform float anchor_horizontal_position[6];" +
                    "uniform float feature_point_horizontal_position[3];" +

                    "uniform vec2 remapping_factor_vector;" +
                    "uniform float trimming_intensity;" +
                    "uniform float upper_adjusted_percentage[3];" +

                    "void main()" +
                    "{" +
                    "     vec3 source = texture2D(inputImageTexture, textureCoordinate).rgb;" +

                    "     if (any(greaterThan(abs(eyebrow_texture_coordinate - vec2(0.5)), vec2(0.5))))" +
                    "     {" +
                    "         gl_FragColor = vec4(source, 1.0);" +
                    "         return;" +
                    "     }" +
                    "     else  " +
                    "     {" +
                    "         float skin_alpha = texture2D(eyebrow_texture, eyebrow_texture_coordinate).r;" +
                    "         vec2 remapped_skin_anchor_coordinate = skin_anchor_points_coordinate * remapping_factor_vector;" +
                    "         float position = dot(remapped_skin_anchor_coordinate, horizontal_distance_weight);" +
                    "         float horizontal_distance[6];" +
                    "         horizontal_distance[0] = abs(position - anchor_horizontal_position[0]);" +
                    "         horizontal_distance[1] = abs(position - anchor_horizontal_position[1]);" +
                    "         horizontal_distance[2] = abs(position - anchor_horizontal_position[2]);" +
                    "         horizontal_distance[3] = abs(position - anchor_horizontal_position[3]);" +
                    "         horizontal_distance[4] = abs(position - anchor_horizontal_position[4]);" +
                    "         horizontal_distance[5] = abs(position - anchor_horizontal_position[5]);" +

                    "         vec3 upper_mix_rgb_skin;" +
                    "         vec2 upper_position;" +
                    "         if ((position - anchor_horizontal_position[0]) * (position - anchor_horizontal_position[2]) <= 0.0)" +
                    "         {" +
                    "             if ((position - anchor_horizontal_position[0]) * (position - anchor_horizontal_position[1]) <= 0.0)" +
                    "             {" +
                    "                 upper_mix_rgb_skin = mix(skin_rgb_color[0], skin_rgb_color[1], horizontal_distance[0] / (horizontal_distance[0] + horizontal_distance[1]));" +
                    "                 upper_position = mix(skin_anchor_points[0], skin_anchor_points[1], horizontal_distance[0] / (horizontal_distance[0] + horizontal_distance[1]));" +
                    "             }" +
                    "             else" +
                    "             {" +
                    "                 upper_mix_rgb_skin = mix(skin_rgb_color[1], skin_rgb_color[2], horizontal_distance[1] / (horizontal_distance[1] + horizontal_distance[2]));" +
                    "                 upper_position = mix(skin_anchor_points[1], skin_anchor_points[2], horizontal_distance[1] / (horizontal_distance[1] + horizontal_distance[2]));" +
                    "             }" +
                    "         }" +
                    "         else if (horizontal_distance[2] > horizontal_distance[0])" +
                    "         {" +
                    "             upper_mix_rgb_skin = skin_rgb_color[0];" +
                    "             upper_position = skin_anchor_points[0];" +
                    "         }" +
                    "         else" +
                    "         {" +
                    "             upper_mix_rgb_skin = skin_rgb_color[2];" +
                    "             upper_position = skin_anchor_points[2];" +
                    "         }" +

                    "         vec3 below_mix_rgb_skin;" +
                    "         vec2 below_position;" +
                    "         if ((position - anchor_horizontal_position[3]) * (position - anchor_horizontal_position[5]) <= 0.0)" +
                    "         {" +
                    "             if ((position - anchor_horizontal_position[3]) * (position - anchor_horizontal_position[4]) <= 0.0)" +
                    "             {" +
                    "                 below_mix_rgb_skin = mix(skin_rgb_color[3], skin_rgb_color[4], horizontal_distance[3] / (horizontal_distance[3] + horizontal_distance[4]));" +
                    "                 below_position = mix(skin_anchor_points[3], skin_anchor_points[4], horizontal_distance[3] / (horizontal_distance[3] + horizontal_distance[4]));" +
                    "             }" +
                    "             else" +
                    "             {" +
                    "                 below_mix_rgb_skin = mix(skin_rgb_color[4], skin_rgb_color[5], horizontal_distance[4] / (horizontal_distance[4] + horizontal_distance[5]));" +
                    "                 below_position = mix(skin_anchor_points[4], skin_anchor_points[5], horizontal_distance[4] / (horizontal_distance[4] + horizontal_distance[5]));" +
                    "             }" +
                    "         }" +
                    "         else if (horizontal_distance[5] > horizontal_distance[3])" +
                    "         {" +
                    "             below_mix_rgb_skin = skin_rgb_color[3];" +
                    "             below_position = skin_anchor_points[3];" +
                    "         }" +
                    "         else" +
                    "         {" +
                    "             below_mix_rgb_skin = skin_rgb_color[5];" +
                    "             below_position = skin_anchor_points[5];" +
                    "         }" +

                    "         float adjusted_percentage;" +
                    "         float hori_dist_to_eyebrow_points[3];" +
                    "         hori_dist_to_eyebrow_points[0] = abs(position - feature_point_horizontal_position[0]);" +
                    "         hori_dist_to_eyebrow_points[1] = abs(position - feature_point_horizontal_position[1]);" +
                    "         hori_dist_to_eyebrow_points[2] = abs(position - feature_point_horizontal_position[2]);" +
                    "         if ((position - feature_point_horizontal_position[0]) * (position - feature_point_horizontal_position[2]) <= 0.0)" +
                    "         {" +
                    "             if ((position - feature_point_horizontal_position[0]) * (position - feature_point_horizontal_position[1]) <= 0.0)" +
                    "             {" +
                    "                 adjusted_percentage = (hori_dist_to_eyebrow_points[1] * upper_adjusted_percentage[0] + hori_dist_to_eyebrow_points[0] * upper_adjusted_percentage[1])" +
                    "                                      / (hori_dist_to_eyebrow_points[0] + hori_dist_to_eyebrow_points[1]);" +
                    "             }" +
                    "             else" +
                    "             {" +
                    "                 adjusted_percentage = (hori_dist_to_eyebrow_points[2] * upper_adjusted_percentage[1] + hori_dist_to_eyebrow_points[1] * upper_adjusted_percentage[2])" +
                    "                                      / (hori_dist_to_eyebrow_points[1] + hori_dist_to_eyebrow_points[2]);" +
                    "             }" +
                    "         }" +
                    "         else if (hori_dist_to_eyebrow_points[2] > hori_dist_to_eyebrow_points[0])" +
                    "         {" +
                    "             adjusted_percentage = upper_adjusted_percentage[0];" +
                    "         }" +
                    "         else" +
                    "         {" +
                    "             adjusted_percentage = upper_adjusted_percentage[2];" +
                    "         }" +

                    "         upper_position = mix(upper_position, below_position, adjusted_percentage);" +
                    "         vec3 mix_rgb_skin;" +
                    "         vec2 direction_vector = upper_position - below_position;" +
                    "         float p1 = dot(direction_vector, upper_position);" +
                    "         float p2 = dot(direction_vector, below_position);" +
                    "         float p = dot(direction_vector, remapped_skin_anchor_coordinate);" +

                    "         if (p1 < p2)" +
                    "         {" +
                    "             mix_rgb_skin = mix(upper_mix_rgb_skin, below_mix_rgb_skin, smoothstep(p1, p2, p));" +
                    "         }" +
                    "         else if (p2 < p1)" +
                    "         {" +
                    "             mix_rgb_skin = mix(below_mix_rgb_skin, upper_mix_rgb_skin, smoothstep(p2, p1, p));" +
                    "         }" +
                    "         else" +
                    "         {" +
                    "             mix_rgb_skin = mix(upper_mix_rgb_skin, below_mix_rgb_skin, 0.5);" +
                    "         }" +

                    "         vec3 dst_color = mix(source, mix_rgb_skin, skin_alpha * trimming_intensity);" +
                    "         gl_FragColor = vec4(dst_color, 1.0);" +
                    "     }" +
                    "}";

    /**
     * Attribute location for the eyebrow texture coordinates that onDrawArraysPre fills on each
     * draw.
     */
    private int eyebrowTextureCoordLocation;
    private int eyebrowTextureLocation;

    /**
     * Uniform locations, all looked up in onInit; until then each holds the int default 0.
     */
    private int centerXLocation;
    private int centerYLocation;
    private int eyebrowWidthLocation;
    private int eyebrowHeightLocation;
    private int backgroundImageWidthLocation;
    private int backgroundImageHeightLocation;
    private int skinRgbColorLocation;
    private int skinAnchorPointsLocation;
    private int trimmingIntensityLocation;
    private int remappingFactorVectorLocation;
    private int horizontalDistanceWeightLocation;
    private int anchorHorizontalPositionLocation;
    private int featurePointHorizontalPositionLocation;
    private int upperAdjustedPercentageLocation;

    /**
     * Mask texture name; -1 means none exists, and onDrawArraysPre then skips binding it.
     */
    int eyebrowTextureId = -1;
    /**
     * Six RGB triplets in 0..1, uploaded on every draw rather than through the base setters.
     */
    private float[] skinRgbColors = new float[18];
    /**
     * Six aspect-corrected anchor points as x, y pairs, also uploaded on every draw.
     */
    private float[] skinAnchorPoints = new float[12];

    /**
     * With the default 90, rotateTextureCoords returns the corners in their table order.
     */
    private int textureRotation = 90;
    /**
     * Direct buffer in native byte order, sized for eight floats (32 bytes), because Android's
     * glVertexAttribPointer needs a direct buffer; it is refilled on each draw.
     */
    private FloatBuffer textureCoordBuffer = ByteBuffer.allocateDirect(TEXTURE_COORDS_NORMAL.length * 4)
            .order(ByteOrder.nativeOrder())
            .asFloatBuffer();

    /**
     * Sizes, region and orientation copied from the last EyebrowTrimmingData; maskWidth,
     * maskHeight, maskBuffer, rotation, isFlip and eyebrowTextureId have package access, unlike
     * their neighbors.
     */
    int maskWidth = 0;
    int maskHeight = 0;
    private int maskStride = 0;
    private int roiX = 0;
    private int roiY = 0;
    private int roiWidth = 0;
    private int roiHeight = 0;
    /**
     * Heap copy of the mask, created anew by each setEyebrowTrimmingData call and rewound to
     * position 0.
     */
    ByteBuffer maskBuffer = null;
    /**
     * Holds the caller's array itself; its bytes are copied into maskBuffer within the same call.
     */
    private byte[] maskData = null;
    int rotation = 0;
    boolean isFlip = false;

    public CLMakeupLiveEyebrowTrimmingFilter() {
        super(VERTEX_SHADER, FRAGMENT_SHADER);
    }

    @Override
    public void onInit() {
        // getProgram must return the base program before the lookups below, so the base
        // initialization runs first.
        super.onInit();
        eyebrowTextureCoordLocation = GLES20.glGetAttribLocation(getProgram(), "input_eyebrow_texture_coordinate");
        eyebrowTextureLocation = GLES20.glGetUniformLocation(getProgram(), "eyebrow_texture");

        centerXLocation = GLES20.glGetUniformLocation(getProgram(), "center_x");
        centerYLocation = GLES20.glGetUniformLocation(getProgram(), "center_y");
        eyebrowWidthLocation = GLES20.glGetUniformLocation(getProgram(), "eyebrow_width");
        eyebrowHeightLocation = GLES20.glGetUniformLocation(getProgram(), "eyebrow_height");
        backgroundImageWidthLocation = GLES20.glGetUniformLocation(getProgram(), "background_image_width");
        backgroundImageHeightLocation = GLES20.glGetUniformLocation(getProgram(), "background_image_height");
        skinRgbColorLocation = GLES20.glGetUniformLocation(getProgram(), "skin_rgb_color");
        skinAnchorPointsLocation = GLES20.glGetUniformLocation(getProgram(), "skin_anchor_points");
        trimmingIntensityLocation = GLES20.glGetUniformLocation(getProgram(), "trimming_intensity");
        remappingFactorVectorLocation = GLES20.glGetUniformLocation(getProgram(), "remapping_factor_vector");
        horizontalDistanceWeightLocation = GLES20.glGetUniformLocation(getProgram(), "horizontal_distance_weight");
        anchorHorizontalPositionLocation = GLES20.glGetUniformLocation(getProgram(), "anchor_horizontal_position");
        featurePointHorizontalPositionLocation = GLES20.glGetUniformLocation(getProgram(), "feature_point_horizontal_position");
        upperAdjustedPercentageLocation = GLES20.glGetUniformLocation(getProgram(), "upper_adjusted_percentage");

        // Creates one texture for the mask. Linear filtering smooths the mask edges. Clamp-to-edge
        // wrapping stops samples near the border from blending in the opposite edge. GLES 2.0 also
        // requires it for non-power-of-two sizes, such as a 32 by 30 mask.
        int[] textureIds = new int[1];
        GLES20.glGenTextures(1, textureIds, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureIds[0]);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, (float) GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, (float) GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, (float) GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, (float) GLES20.GL_CLAMP_TO_EDGE);

        eyebrowTextureId = textureIds[0];
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Deletes the mask texture after the base teardown and resets the id, so a later draw does
        // not bind it.
        GLES20.glDeleteTextures(1, new int[]{eyebrowTextureId}, 0);
        eyebrowTextureId = -1;
    }

    /**
     * Uses the locations from onInit, so it must follow it. Every element of m_skin_color,
     * m_skin_anchor_points and m_feature_points is read, so the arrays need six, six and three
     * non-null entries. Zero frame sizes make the float ratios below infinite or NaN.
     */
    public void setEyebrowTrimmingData(EyebrowTrimmingData data) {
        rotation = data.m_rotation;
        isFlip = data.m_is_flip;

        maskData = data.m_eyebrow_mask_data;
        maskWidth = data.m_mask_width;
        maskHeight = data.m_mask_height;
        maskStride = data.m_mask_stride;
        roiX = data.m_roi_x;
        roiY = data.m_roi_y;
        roiWidth = data.m_roi_width;
        roiHeight = data.m_roi_height;

        // Region size in pixels; the vertex shader divides frame size by these values.
        setFloat(eyebrowWidthLocation, (float) roiWidth);
        setFloat(eyebrowHeightLocation, (float) roiHeight);

        for (int i = 0; i < 6; i++) {
            // Color.red, green and blue extract the 0..255 channels; for example, 0xFFE0B090 gives
            // 0.878, 0.690 and 0.565.
            skinRgbColors[i * 3 + 0] = Color.red(data.m_skin_color[i]) / 255.0f;
            skinRgbColors[i * 3 + 1] = Color.green(data.m_skin_color[i]) / 255.0f;
            skinRgbColors[i * 3 + 2] = Color.blue(data.m_skin_color[i]) / 255.0f;
        }

        int m_background_image_width = data.m_background_image_width;
        int m_background_image_height = data.m_background_image_height;
        // For 90 or 270 the width and height trade places, so a 1280 by 720 frame is treated as
        // 720 by 1280 here and in every ratio below.
        if (rotation == 90 || rotation == 270) {
            m_background_image_width = data.m_background_image_height;
            m_background_image_height = data.m_background_image_width;
        }

        setFloat(backgroundImageWidthLocation, (float) m_background_image_width);
        setFloat(backgroundImageHeightLocation, (float) m_background_image_height);

        // Region center as a fraction of the frame; for example, roiX 100 and roiWidth 200 in a
        // 720-wide frame give (100 + 100) / 720 = 0.278.
        float centerXRatio = (roiX + roiWidth * 0.5f) / m_background_image_width;
        float centerYRatio = (roiY + roiHeight * 0.5f) / m_background_image_height;
        setFloat(centerXLocation, centerXRatio);
        setFloat(centerYLocation, centerYRatio);

        // Stretches the longer axis so both axes use the shorter side as their unit; for example,
        // 720 by 1280 gives (1, 1.778). The shader multiplies pixel positions by the same vector,
        // so anchors and pixels share one undistorted space.
        float[] aspectScale = new float[]{1.0f, 1.0f};
        if (m_background_image_width > m_background_image_height) {
            aspectScale[0] = (float) m_background_image_width / m_background_image_height;
        } else {
            aspectScale[1] = (float) m_background_image_height / m_background_image_width;
        }

        // An anchor at (360, 640) in that 720 by 1280 frame becomes (0.5, 0.5 * 1.778 = 0.889).
        for (int i = 0; i < 6; i++) {
            skinAnchorPoints[i * 2 + 0] = data.m_skin_anchor_points[i].x / m_background_image_width * aspectScale[0];
            skinAnchorPoints[i * 2 + 1] = data.m_skin_anchor_points[i].y / m_background_image_height * aspectScale[1];
        }

        // Feature points are normalized the same way but are needed only for one axis below, so
        // they stay local.
        PointF[] featurePoints = new PointF[3];
        for (int i = 0; i < 3; i++) {
            featurePoints[i] = new PointF();
            featurePoints[i].x = data.m_feature_points[i].x / m_background_image_width * aspectScale[0];
            featurePoints[i].y = data.m_feature_points[i].y / m_background_image_height * aspectScale[1];
        }

        setFloatVec2(remappingFactorVectorLocation, aspectScale);

        // Creates a new heap buffer per call; maskData must hold at least maskStride * maskHeight
        // bytes, or put throws. The following line rewinds the buffer through a cast to Buffer,
        // which binds the call to Buffer.position on runtimes without the covariant ByteBuffer
        // override.
        maskBuffer = ByteBuffer.allocate(maskStride * maskHeight);
        maskBuffer.put(maskData, 0, maskStride * maskHeight);
        ((Buffer) maskBuffer).position(0);

        // Hands the mask upload to runOnDraw as an uploader built on this filter; this method
        // itself makes no texture calls.
        runOnDraw(new EyebrowTrimmingTextureUploader(this));

        setFloat(trimmingIntensityLocation, data.m_intensity / 100.0f);

        float anchorPositions[] = new float[6];
        float featurePositions[] = new float[3];
        // Picks the axis the shader treats as horizontal: x for 0 and 180, y otherwise. The weight
        // vector selects that component of each pixel position through a dot product. The anchor
        // and feature positions come from the same component, so the shader compares like values.
        if (rotation == 0 || rotation == 180) {
            setFloatVec2(horizontalDistanceWeightLocation, new float[]{1.0f, 0.0f});
            for (int i = 0; i < 6; i++) {
                anchorPositions[i] = skinAnchorPoints[i * 2 + 0];
            }
            for (int i = 0; i < 3; i++) {
                featurePositions[i] = featurePoints[i].x;
            }
        } else {
            setFloatVec2(horizontalDistanceWeightLocation, new float[]{0.0f, 1.0f});
            for (int i = 0; i < 6; i++) {
                anchorPositions[i] = skinAnchorPoints[i * 2 + 1];
            }
            for (int i = 0; i < 3; i++) {
                featurePositions[i] = featurePoints[i].y;
            }
        }

        // Ordered head, middle and tail to match feature points 0, 1 and 2 in the shader's
        // interpolation.
        float[] upperAdjustedPercentage = new float[3];
        upperAdjustedPercentage[0] = data.m_upper_adjusted_percentage_head;
        upperAdjustedPercentage[1] = data.m_upper_adjusted_percentage_middle;
        upperAdjustedPercentage[2] = data.m_upper_adjusted_percentage_tail;
        setFloatArray(upperAdjustedPercentageLocation, upperAdjustedPercentage);

        setFloatArray(anchorHorizontalPositionLocation, anchorPositions);
        setFloatArray(featurePointHorizontalPositionLocation, featurePositions);
    }

    @Override
    protected void onDrawArraysPre() {
        ((Buffer) textureCoordBuffer).clear();
        // Rebuilt each draw from the current flip flag and textureRotation, so a change to either
        // shows on the next frame; clearing first and rewinding after leaves the eight floats
        // readable from index 0.
        textureCoordBuffer.put(rotateTextureCoords(getTextureCoords(isFlip)));
        ((Buffer) textureCoordBuffer).position(0);
        GLES20.glVertexAttribPointer(eyebrowTextureCoordLocation, 2, GLES20.GL_FLOAT, false, 0, textureCoordBuffer);
        GLES20.glEnableVertexAttribArray(eyebrowTextureCoordLocation);

        // Uploaded on every draw with a count of 6, matching the shader's array sizes.
        GLES20.glUniform3fv(skinRgbColorLocation, 6, FloatBuffer.wrap(skinRgbColors));

        GLES20.glUniform2fv(skinAnchorPointsLocation, 6, FloatBuffer.wrap(skinAnchorPoints));

        // Binds the mask to texture unit 3 and points the sampler at unit 3. If the texture was
        // never created or has been deleted, the sampler is left as it was.
        if (eyebrowTextureId != -1) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, eyebrowTextureId);
            GLES20.glUniform1i(eyebrowTextureLocation, 3);
        }
    }

    /**
     * Returns the shared static table itself; rotateTextureCoords only reads from it and returns a
     * new array.
     */
    private float[] getTextureCoords(boolean flip) {
        return flip ? TEXTURE_COORDS_FLIPPED : TEXTURE_COORDS_NORMAL;
    }

    /**
     * Only 0, 180 and 270 change the corner order; any other value, including the default 90,
     * keeps the table order.
     */
    public void setTextureRotation(int t) {
        textureRotation = t;
    }

    // Reorders the four texture corners according to the texture rotation.
    protected float[] rotateTextureCoords(float[] texCoord) {
        // With the normal table, 180 yields (1,1), (0,1), (1,0), (0,0).
        if (textureRotation == 180) {
            return new float[]{
                    texCoord[4], texCoord[5],
                    texCoord[0], texCoord[1],
                    texCoord[6], texCoord[7],
                    texCoord[2], texCoord[3],
            };
        } else if (textureRotation == 270) {
            // 270 reverses the corner order, so the normal table gives (1,0), (1,1), (0,0), (0,1).
            return new float[]{
                    texCoord[6], texCoord[7],
                    texCoord[4], texCoord[5],
                    texCoord[2], texCoord[3],
                    texCoord[0], texCoord[1],
            };
        } else if (textureRotation == 0) {
            // With the normal table, 0 yields (0,0), (1,0), (0,1), (1,1).
            return new float[]{
                    texCoord[2], texCoord[3],
                    texCoord[6], texCoord[7],
                    texCoord[0], texCoord[1],
                    texCoord[4], texCoord[5],
            };
        }
        // Any other value copies the corners unchanged into a new array.
        return new float[]{
                texCoord[0], texCoord[1],
                texCoord[2], texCoord[3],
                texCoord[4], texCoord[5],
                texCoord[6], texCoord[7],
        };
    }
}
