/*
 * Chains the makeup sub-filters in a fixed order: smoothing, foundation, blush, two brow trims,
 * two brows, the eye layers, eye contacts, lipstick, then a plain copy pass. A shared
 * MakeupLiveState holds each feature's enabled flag, indexed by MakeupLiveFeatures ordinal, and
 * the face flag, and isFilterActive reads both to decide which passes run. Effect setters forward
 * models, colours and intensities to one sub-filter, or to both brow filters. setMakeupMetadata
 * fans one frame's tracking results out to every sub-filter with that frame's size.
 */
package com.torletro.clgpuimage;

import android.graphics.Bitmap;
import android.graphics.PointF;

import com.torletro.clgpuimage.CLMakeupLiveBlushFilter.LiveBlushMakeupdata;
import com.torletro.clgpuimage.CLMakeupLiveEyeContactFilter.LiveEyeContactMetadata;
import com.torletro.clgpuimage.CLMakeupLiveEyeFilter.LiveEyeMakeupMetadata;
import com.torletro.clgpuimage.CLMakeupLiveEyebrowFilter.EyebrowData;
import com.torletro.clgpuimage.CLMakeupLiveEyebrowTrimmingFilter.EyebrowTrimmingData;
import com.torletro.clgpuimage.CLMakeupLiveFoundationFilter.LiveFoundationData;
import com.torletro.clgpuimage.CLMakeupLiveLipStickFilter.LipstickData;
import com.torletro.clgpuimage.CLMakeupLiveSmoothFilter.LiveSmoothMetadata;

/**
 * The live makeup pass: one sub-filter per makeup feature, run in order over the camera frame.
 * Effect settings (models, colours, intensities) come from the effect appliers; per-frame
 * placement comes from face tracking through setMakeupMetadata. A feature draws only while it is
 * enabled and the current frame has a face.
 */
public class CLMakeupLiveFilter extends FilterGroup {

    /**
     * Ordinals index state.featureEnabled, and the constructor's arguments must follow this same
     * order.
     */
    public enum MakeupLiveFeatures {
        EYELASH, EYELINER, EYESHADOW, EYECONTACTS, LIPSTICK, BLUSH, SMOOTH, EYEBROW, EYEBROW_TRIMMING, FOUNDATION, TEETH_WHITEN
    }

    public enum CaptureFrameType { NONE }

    public enum FLIP_MODE { FOR_LANDSCAPE_ORIENTATION, FOR_PORTRAIT_ORIENTATION, NONE }

    /**
     * Black and white levels of the frame's luminance, 0 to 1.
     */
    public static class LiveDynamicRangeMetadata {
        public float m_black_level;
        public float m_white_level = 1.0f;

        public void Copy(LiveDynamicRangeMetadata r) {
            this.m_black_level = r.m_black_level;
            this.m_white_level = r.m_white_level;
        }
    }

    /**
     * Size of the frame the metadata's pixel positions refer to.
     */
    public static class LiveFrameInformation {
        public int m_image_width;
        public int m_image_height;
    }

    private final MakeupLiveState state = new MakeupLiveState(this);
    private final CLMakeupLiveSmoothFilter smoothFilter = new CLMakeupLiveSmoothFilter();
    private final CLMakeupLiveFoundationFilter foundationFilter = new CLMakeupLiveFoundationFilter();
    private final CLMakeupLiveBlushFilter blushFilter = new CLMakeupLiveBlushFilter();
    private final CLMakeupLiveEyebrowTrimmingFilter[] eyebrowTrimmingFilters = {new CLMakeupLiveEyebrowTrimmingFilter(), new CLMakeupLiveEyebrowTrimmingFilter()};
    private final CLMakeupLiveEyebrowFilter[] eyebrowFilters = {new CLMakeupLiveEyebrowFilter(), new CLMakeupLiveEyebrowFilter()};
    private final CLMakeupLiveEyeFilter eyeFilter = new CLMakeupLiveEyeFilter();
    private final CLMakeupLiveEyeContactFilter eyeContactFilter = new CLMakeupLiveEyeContactFilter();
    private final CLMakeupLiveLipStickFilter lipStickFilter = new CLMakeupLiveLipStickFilter();
    /**
     * Copied by value in setMakeupMetadata, so the caller can reuse its own object for the next
     * frame.
     */
    private final LiveDynamicRangeMetadata dynamicRange = new LiveDynamicRangeMetadata();
    /**
     * Per side, whether the last frame's trim data was enabled; a side stays inactive while this
     * is false, even with EYEBROW_TRIMMING on.
     */
    private final boolean[] eyebrowTrimmingEnabled = new boolean[2];

    /**
     * The arguments are the starting enabled state of each feature, in MakeupLiveFeatures order.
     */
    public CLMakeupLiveFilter(boolean eyelash, boolean eyeliner, boolean eyeshadow, boolean eyecontacts, boolean lipstick,
                              boolean blush, boolean smooth, boolean eyebrow, boolean eyebrowTrimming, boolean foundation,
                              boolean teethWhiten) {
        final boolean[] enabled = {eyelash, eyeliner, eyeshadow, eyecontacts, lipstick, blush, smooth, eyebrow, eyebrowTrimming, foundation, teethWhiten};
        // state.featureEnabled needs a slot for each feature; a shorter array throws here.
        System.arraycopy(enabled, 0, state.featureEnabled, 0, enabled.length);
        // The order of these calls is the pass order, so lipstick is the last makeup pass before
        // the copy.
        addFilter(smoothFilter);
        addFilter(foundationFilter);
        addFilter(blushFilter);
        addFilter(eyebrowTrimmingFilters[0]);
        addFilter(eyebrowTrimmingFilters[1]);
        addFilter(eyebrowFilters[0]);
        addFilter(eyebrowFilters[1]);
        addFilter(eyeFilter);
        addFilter(eyeContactFilter);
        addFilter(lipStickFilter);
        // The last pass only copies the result to the output.
        addFilter(new BaseFilter());
    }

    @Override
    protected boolean isFilterActive(final BaseFilter filter) {
        // With no face, every pass, including the final copy pass, reports inactive.
        if (!state.flag) {
            return false;
        }
        if (filter == smoothFilter) {
            return isFeatureEnabled(MakeupLiveFeatures.SMOOTH);
        } else if (filter == foundationFilter) {
            return isFeatureEnabled(MakeupLiveFeatures.FOUNDATION);
        } else if (filter == blushFilter) {
            return isFeatureEnabled(MakeupLiveFeatures.BLUSH);
        } else if (filter == eyebrowTrimmingFilters[0] || filter == eyebrowTrimmingFilters[1]) {
            // Needs both the feature and the side's own flag; the first filter reads slot 0 and
            // the second reads slot 1.
            return isFeatureEnabled(MakeupLiveFeatures.EYEBROW_TRIMMING) && eyebrowTrimmingEnabled[filter == eyebrowTrimmingFilters[0] ? 0 : 1];
        } else if (filter == eyebrowFilters[0] || filter == eyebrowFilters[1]) {
            return isFeatureEnabled(MakeupLiveFeatures.EYEBROW);
        } else if (filter == eyeFilter) {
            // One eye filter draws shadow, liner and lashes, so it runs while any of the three is
            // on.
            return isFeatureEnabled(MakeupLiveFeatures.EYESHADOW) || isFeatureEnabled(MakeupLiveFeatures.EYELINER) || isFeatureEnabled(MakeupLiveFeatures.EYELASH);
        } else if (filter == eyeContactFilter) {
            return isFeatureEnabled(MakeupLiveFeatures.EYECONTACTS);
        } else if (filter == lipStickFilter) {
            return isFeatureEnabled(MakeupLiveFeatures.LIPSTICK);
        }
        // Only the final copy pass reaches here, so it runs whenever a face is present.
        return true;
    }

    public void setFeatureEnabled(final MakeupLiveFeatures feature, final boolean enabled) {
        // Changes only which passes run; the data already handed to the sub-filter is kept.
        state.featureEnabled[feature.ordinal()] = enabled;
    }

    public boolean isFeatureEnabled(final MakeupLiveFeatures feature) {
        return state.featureEnabled[feature.ordinal()];
    }

    /**
     * False switches every makeup pass off for the coming frames, e.g. when no face was found.
     */
    public void setFaceDetected(final boolean detected) {
        state.flag = detected;
    }

    public void setCaptureFrameType(final CaptureFrameType captureFrameType) {
        state.captureFrameType = captureFrameType;
    }

    /**
     * Rotation of the preview in degrees (0, 90, 180 or 270).
     */
    public void setPreviewRotation(final int rotation) {
        // Only the brow trimming filters take the rotation.
        for (CLMakeupLiveEyebrowTrimmingFilter filter : eyebrowTrimmingFilters) {
            filter.setTextureRotation(rotation);
        }
    }

    /**
     * Hands one frame's face tracking results to the sub-filters. Pixel positions refer to the
     * frame size in frameInformation.
     */
    public void setMakeupMetadata(final LiveEyeContactMetadata eyeContact, final LiveEyeMakeupMetadata[] eyeMakeup,
                                  final LipstickData lipstick, final LiveBlushMakeupdata blush, final LiveSmoothMetadata smooth,
                                  final EyebrowTrimmingData[] eyebrowTrimming, final EyebrowData[] eyebrow,
                                  final LiveFrameInformation frameInformation, final LiveFoundationData foundation,
                                  final LiveDynamicRangeMetadata dynamicRange) {
        // Every argument is dereferenced, so none may be null; each sub-filter turns pixel
        // positions into 0 to 1 units with this width and height.
        final int width = frameInformation.m_image_width;
        final int height = frameInformation.m_image_height;
        eyeContactFilter.setEyeContactMetadata(eyeContact, width, height);
        eyeFilter.setEyeMetadata(eyeMakeup, width, height);
        lipStickFilter.setLipstickData(lipstick, width, height);
        blushFilter.setBlushData(blush, width, height);
        smoothFilter.setSmoothMetadata(smooth);
        // The loop stops at the shorter of the filter and data arrays, and a side without data
        // keeps its earlier flag. A disabled side, or one whose filter is not yet initialised,
        // keeps its earlier trim data, but the flag recorded here still switches it off.
        for (int i = 0; i < eyebrowTrimmingFilters.length && i < eyebrowTrimming.length; i++) {
            eyebrowTrimmingEnabled[i] = eyebrowTrimming[i].m_is_enabled;
            if (eyebrowTrimming[i].m_is_enabled && eyebrowTrimmingFilters[i].isInitialized()) {
                eyebrowTrimmingFilters[i].setEyebrowTrimmingData(eyebrowTrimming[i]);
            }
        }
        for (int i = 0; i < eyebrowFilters.length && i < eyebrow.length; i++) {
            // Disabled brows are passed too; setEyebrowData zeroes their region width so the
            // shader leaves the frame unchanged.
            eyebrowFilters[i].setEyebrowData(eyebrow[i], width, height);
        }
        foundationFilter.setFoundationData(foundation, width, height);
        this.dynamicRange.Copy(dynamicRange);
    }

    /**
     * The eye model is modelWidth x modelHeight pixels with the given eye contour; the eye and
     * iris sizes and the level were used by face tracking's preprocessing.
     */
    public void setEyeModelCommonInfo(final int modelWidth, final int modelHeight, final PointF[] eyeContour,
                                      final int eyeDim, final int irisDim, final int level) {
        // Call this before the shadow, liner and lash setters: the eye filter sizes every layer by
        // model width x height and skips composing while that product is 0.
        eyeFilter.setEyeModelCommonInfo(modelWidth, modelHeight, eyeContour);
    }

    public void setEyeContactModelCommonInfo(final int lensWidth, final int lensHeight) {
        eyeContactFilter.setModelCommonInfo(lensWidth, lensHeight);
    }

    /**
     * samples are the preprocessed lens colours from centre to rim; model type and colour level
     * were applied by the preprocessing that made them.
     */
    public void setEyeContactIntermediate(final int[] samples, final int modelType, final int colorLevel, final int intensity) {
        eyeContactFilter.setEyeContactIntermediate(samples, intensity);
    }

    public void setEyeshadowIntermediate(final boolean left, final int[] colors, final byte[] alpha, final byte[] mask) {
        // Each of these three setters makes the eye filter recompose that side's model from all
        // three layers and upload it as the side's mask.
        eyeFilter.setEyeshadow(left, colors, alpha, mask);
    }

    public void setEyelinerModelIntermediateAndColor(final boolean left, final byte[] alpha, final int color) {
        eyeFilter.setEyeliner(left, alpha, color);
    }

    public void setEyelashModelIntermediateAndColor(final boolean left, final byte[] alpha, final int color) {
        eyeFilter.setEyelash(left, alpha, color);
    }

    public void setEyebrowModel(final Bitmap model) {
        // Both brows share one model; the per-frame flip flag in EyebrowData mirrors it for the
        // other side.
        for (CLMakeupLiveEyebrowFilter filter : eyebrowFilters) {
            filter.setEyebrowModel(model);
        }
    }

    public void setEyebrowModelTop(final PointF top) {
        // Needs setEyebrowModel first, since each brow filter divides by the model size and
        // ignores the call without one.
        for (CLMakeupLiveEyebrowFilter filter : eyebrowFilters) {
            filter.setEyebrowModelTop(top);
        }
    }

    public void setEyebrowColor(final int color) {
        for (CLMakeupLiveEyebrowFilter filter : eyebrowFilters) {
            filter.setEyebrowColor(color);
        }
    }

    public void setBlushModel(final Bitmap[] models) {
        blushFilter.setBlushModel(models);
    }

    public void setBlushIntensity(final int intensity) {
        blushFilter.setBlushIntensity(intensity);
    }

    public void setBlushColor(final int color) {
        blushFilter.setBlushColor(color);
    }

    /**
     * Builds the colour table from this colour; a colour table in later lipstick metadata replaces
     * it.
     */
    public void setLipstickColor(final int color) {
        lipStickFilter.setLipstickColor(color);
    }
}
