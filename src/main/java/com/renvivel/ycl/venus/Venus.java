/*
 * Holds one native face tracker behind a process-wide singleton and forwards every frame and
 * makeup call to it. Only initLiveVenus and releaseLiveVenus are synchronized. Every other method
 * reaches the tracker through tracker(), which starts a session when none exists, so a call made
 * before initLiveVenus or after releaseLiveVenus creates a new native tracker. Frames go in
 * through SendFrameBuffer and results come out through GetFaceRectangle and GetMakeupMetadata,
 * while the Set, Initial and Preprocess calls pass makeup settings and models into the same native
 * object.
 */
package com.renvivel.ycl.venus;

import android.graphics.PointF;
import android.graphics.Rect;

import com.torletro.clgpuimage.CLMakeupLiveBlushFilter.LiveBlushMakeupdata;
import com.torletro.clgpuimage.CLMakeupLiveEyeContactFilter.LiveEyeContactMetadata;
import com.torletro.clgpuimage.CLMakeupLiveEyeFilter.LiveEyeMakeupMetadata;
import com.torletro.clgpuimage.CLMakeupLiveEyebrowFilter.EyebrowData;
import com.torletro.clgpuimage.CLMakeupLiveEyebrowTrimmingFilter.EyebrowTrimmingData;
import com.torletro.clgpuimage.CLMakeupLiveFilter.LiveDynamicRangeMetadata;
import com.torletro.clgpuimage.CLMakeupLiveFilter.LiveFrameInformation;
import com.torletro.clgpuimage.CLMakeupLiveFoundationFilter.LiveFoundationData;
import com.torletro.clgpuimage.CLMakeupLiveLipStickFilter.LipStickProfile;
import com.torletro.clgpuimage.CLMakeupLiveLipStickFilter.LipstickData;
import com.torletro.clgpuimage.CLMakeupLiveSmoothFilter.LiveSmoothMetadata;
import com.torletro.youcammakeup.jniproxy.CUIVenus;
import com.torletro.youcammakeup.jniproxy.UIEyebrowMode;
import com.renvivel.ycl.camera.EyebrowState;
import com.renvivel.ycl.template.EyebrowTemplate;

/**
 * The app's one face tracker. Callers serialize their calls by locking this object. The live
 * session (initLiveVenus .. releaseLiveVenus) owns the native tracker.
 */
public final class Venus {
    /**
     * Created eagerly with the class, so getInstance never returns null.
     */
    private static final Venus INSTANCE = new Venus();

    /**
     * Null outside a live session; set in initLiveVenus and cleared in releaseLiveVenus.
     */
    private CUIVenus venus;

    /**
     * Private, so INSTANCE stays the only Venus.
     */
    private Venus() {
    }

    public static Venus getInstance() {
        return INSTANCE;
    }

    /**
     * Creates the tracker on first use and starts a live session on it.
     */
    public synchronized void initLiveVenus() {
        // The native object is reused across calls, but MakeupLiveInitialize runs on every call,
        // including a second call within the same session.
        if (venus == null) {
            venus = new CUIVenus();
        }
        venus.MakeupLiveInitialize();
    }

    public synchronized void releaseLiveVenus() {
        if (venus != null) {
            // The session is torn down before the native object is deleted. The field is cleared
            // right after, so nothing later touches the deleted object, and the next tracker()
            // call builds a fresh one.
            venus.MakeupLiveUnInitialize();
            venus.delete();
            venus = null;
        }
    }

    private CUIVenus tracker() {
        // This check runs outside the lock; initLiveVenus repeats it under the lock, so only one
        // native object is created.
        if (venus == null) {
            initLiveVenus();
        }
        return venus;
    }

    public void SendFrameBuffer(byte[] data, int width, int height, int faceAngle, boolean frontFacing) {
        tracker().SendFrameBuffer(data, width, height, faceAngle, frontFacing);
    }

    public boolean GetFaceRectangle(Rect rect) {
        return tracker().GetFaceRectangle(rect);
    }

    /**
     * Fills the metadata of the last frame sent; false when that frame has no face.
     */
    public boolean GetMakeupMetadata(LiveEyeContactMetadata eyeContact, LiveEyeMakeupMetadata[] eyeMakeup, LipstickData lipstick,
                                     LiveBlushMakeupdata blush, LiveSmoothMetadata smooth, EyebrowTrimmingData[] eyebrowTrimming,
                                     EyebrowData[] eyebrow, LiveFrameInformation frameInformation, LiveFoundationData foundation,
                                     LiveDynamicRangeMetadata dynamicRange) {
        return tracker().GetMakeupMetadata(eyeContact, eyeMakeup, lipstick, blush, smooth, eyebrowTrimming, eyebrow,
                frameInformation, foundation, dynamicRange);
    }

    /**
     * The eyebrow mode is the template's; without a template it is the original brow.
     */
    public boolean SetMakeupParameters(boolean eyebrowEnabled, EyebrowState eyebrow, boolean eyeContactEnabled, boolean foundationEnabled) {
        // The eyebrow argument must be non-null, since it is dereferenced before the tracker is
        // reached. The chosen mode crosses to native code as its SWIG integer value.
        final UIEyebrowMode mode = eyebrow.getEyebrowTemplate() == EyebrowTemplate.NONE
                ? UIEyebrowMode.EYEBROW_ORIGINAL_MODE
                : eyebrow.getEyebrowTemplate().getEyebrowInfo().getMode();
        return tracker().SetMakeupParameters(eyebrowEnabled, eyebrow.getEyebrowColor(), eyebrow.getEyebrowIntensity(),
                mode.getSwigValue(), eyeContactEnabled, foundationEnabled);
    }

    public void SetSkinSmoothFilterStatus(boolean enabled, float intensity) {
        tracker().SetSkinSmoothFilterStatus(enabled, intensity);
    }

    public boolean SetLipstickProfile(LipStickProfile profile) {
        return tracker().SetLipstickProfile(profile);
    }

    public boolean SetLipstickIntensity(int intensity) {
        return tracker().SetLipstickIntensity(intensity);
    }

    public boolean SetEyebrowModel(PointF[] points) {
        return tracker().SetEyebrowModel(points);
    }

    public void InitialEyeModelCommonInfo(PointF[] eyeContour, int modelWidth, int modelHeight) {
        tracker().InitialEyeModelCommonInfo(eyeContour, modelWidth, modelHeight);
    }

    public boolean InitialEyeContactModelCommonInfo(int lensWidth, int lensHeight) {
        // The lens size given here is the one passed again as lensWidth and lensHeight to
        // PreprocessEyeContactModel.
        return tracker().InitialEyeContactModelCommonInfo(lensWidth, lensHeight);
    }

    /**
     * Fills model type, colour level and sample count for lenses on frames of the given size.
     */
    public boolean GetEyeContactModelParameters(int frameWidth, int frameHeight, MutableInteger modelType, MutableInteger colorLevel,
                                                MutableInteger sampleCount) {
        return tracker().GetEyeContactModelParameters(frameWidth, frameHeight, modelType, colorLevel, sampleCount);
    }

    public boolean PreprocessEyeContactModel(int[] intermediate, byte[] layerModel, byte[][] layerModels, int[] colorValues, int maskSize,
                                             int intensity, int lensWidth, int lensHeight, int modelType, int colorLevel) {
        return tracker().PreprocessEyeContactModel(intermediate, layerModel, layerModels, colorValues, maskSize, intensity,
                lensWidth, lensHeight, modelType, colorLevel);
    }

    public boolean PreprocessEyelinerModel(byte[] intermediate, byte[][] images, int color, int intensity, int count, int width, int height) {
        return tracker().PreprocessEyelinerModel(intermediate, images, color, intensity, count, width, height);
    }

    public boolean PreprocessEyelashModel(byte[] intermediate, byte[][] images, int color, int intensity, int count, int width, int height) {
        return tracker().PreprocessEyelashModel(intermediate, images, color, intensity, count, width, height);
    }

    public boolean PreprocessEyeshadowModel(int[] colors, byte[][] masks, int[] red, int[] green, int maskNum, int maskWidth, int maskHeight,
                                            int faceAreaHeight, int faceAreaWidth, int[] maskNums, int mapLevel, int sourceWidth,
                                            int sourceHeight, byte[] sourceAlpha, byte[] alpha, byte[] mask) {
        return tracker().PreprocessEyeshadowModel(colors, masks, red, green, maskNum, maskWidth, maskHeight, faceAreaHeight,
                faceAreaWidth, maskNums, mapLevel, sourceWidth, sourceHeight, sourceAlpha, alpha, mask);
    }
}
