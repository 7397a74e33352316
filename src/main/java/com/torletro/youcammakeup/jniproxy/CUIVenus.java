/*
 * Thin Java handle on a native object. The public constructor creates the native object and owns
 * it. Every other method forwards its arguments unchanged, together with the stored address, to
 * the matching UIVenusJNI call and returns that call's result. The native object is freed by
 * delete, called either directly or from finalize when the wrapper is collected. After that the
 * stored address is 0, and the forwarding methods pass 0 to native code.
 */
package com.torletro.youcammakeup.jniproxy;

/**
 * Java side of the native face tracker object. Each call passes the native address together with
 * this wrapper, so the wrapper stays reachable while native code runs.
 */
public class CUIVenus {
    /**
     * Native address; 0 means none or already freed. getCPtr returns it, or 0 for a null wrapper.
     */
    private long swigCPtr;
    /**
     * True only while this wrapper must free the native object. The protected constructor lets a
     * wrapper around an address it doesn't own pass false, so delete leaves that address alone.
     */
    protected boolean swigCMemOwn;

    protected CUIVenus(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    public CUIVenus() {
        // Creates a fresh native object and takes ownership of it.
        this(UIVenusJNI.new_CUIVenus(), true);
    }

    protected static long getCPtr(CUIVenus obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    /**
     * Runs on the finalizer thread at collection time. delete is synchronized and acts only once,
     * so an earlier explicit delete makes this call do nothing.
     */
    protected void finalize() {
        delete();
    }

    /**
     * Frees the native object once when this wrapper owns it; later calls do nothing.
     */
    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                // Ownership is cleared before the native free, so a repeated delete can't free the
                // same address twice.
                swigCMemOwn = false;
                UIVenusJNI.delete_CUIVenus(swigCPtr);
            }
            swigCPtr = 0;
        }
    }

    /**
     * Returns whatever the native side reports. This class adds no checks, no state and no
     * ordering of its own between initialize, frame and uninitialize calls.
     */
    public boolean MakeupLiveInitialize() {
        return UIVenusJNI.CUIVenus_MakeupLiveInitialize(swigCPtr, this);
    }

    public boolean MakeupLiveUnInitialize() {
        return UIVenusJNI.CUIVenus_MakeupLiveUnInitialize(swigCPtr, this);
    }

    /**
     * The frame bytes go through as they are, with their width and height; this class doesn't
     * check that the array length matches them.
     */
    public void SendFrameBuffer(byte[] data, int width, int height, int faceAngle, boolean frontFacing) {
        UIVenusJNI.CUIVenus_SendFrameBuffer(swigCPtr, this, data, width, height, faceAngle, frontFacing);
    }

    public boolean GetFaceRectangle(Object rect) {
        return UIVenusJNI.CUIVenus_GetFaceRectangle(swigCPtr, this, rect);
    }

    public boolean GetMakeupMetadata(Object eyeContact, Object[] eyeMakeup, Object lipstick, Object blush, Object smooth,
                                     Object[] eyebrowTrimming, Object[] eyebrow, Object frameInformation, Object foundation,
                                     Object dynamicRange) {
        return UIVenusJNI.CUIVenus_GetMakeupMetadata(swigCPtr, this, eyeContact, eyeMakeup, lipstick, blush, smooth,
                eyebrowTrimming, eyebrow, frameInformation, foundation, dynamicRange);
    }

    public boolean SetMakeupParameters(boolean eyebrowEnabled, int eyebrowColor, int eyebrowIntensity, int eyebrowMode,
                                       boolean eyeContactEnabled, boolean foundationEnabled) {
        return UIVenusJNI.CUIVenus_SetMakeupParameters(swigCPtr, this, eyebrowEnabled, eyebrowColor, eyebrowIntensity, eyebrowMode,
                eyeContactEnabled, foundationEnabled);
    }

    public void SetSkinSmoothFilterStatus(boolean enabled, float intensity) {
        UIVenusJNI.CUIVenus_SetSkinSmoothFilterStatus(swigCPtr, this, enabled, intensity);
    }

    public boolean SetLipstickProfile(Object profile) {
        return UIVenusJNI.CUIVenus_SetLipstickProfile(swigCPtr, this, profile);
    }

    public boolean SetLipstickIntensity(int intensity) {
        return UIVenusJNI.CUIVenus_SetLipstickIntensity(swigCPtr, this, intensity);
    }

    public boolean SetEyebrowModel(Object[] points) {
        return UIVenusJNI.CUIVenus_SetEyebrowModel(swigCPtr, this, points);
    }

    public void InitialEyeModelCommonInfo(Object[] eyeContour, int modelWidth, int modelHeight) {
        UIVenusJNI.CUIVenus_InitialEyeModelCommonInfo(swigCPtr, this, eyeContour, modelWidth, modelHeight);
    }

    public boolean InitialEyeContactModelCommonInfo(int lensWidth, int lensHeight) {
        return UIVenusJNI.CUIVenus_InitialEyeContactModelCommonInfo(swigCPtr, this, lensWidth, lensHeight);
    }

    /**
     * The Object arguments are passed as they are, and this class reads nothing back from them.
     */
    public boolean GetEyeContactModelParameters(int frameWidth, int frameHeight, Object modelType, Object colorLevel, Object sampleCount) {
        return UIVenusJNI.CUIVenus_GetEyeContactModelParameters(swigCPtr, this, frameWidth, frameHeight, modelType, colorLevel, sampleCount);
    }

    public boolean PreprocessEyeContactModel(int[] intermediate, byte[] layerModel, Object[] layerModels, int[] colorValues,
                                             int maskSize, int intensity, int lensWidth, int lensHeight, int modelType, int colorLevel) {
        return UIVenusJNI.CUIVenus_PreprocessEyeContactModel(swigCPtr, this, intermediate, layerModel, layerModels, colorValues,
                maskSize, intensity, lensWidth, lensHeight, modelType, colorLevel);
    }

    public boolean PreprocessEyelinerModel(byte[] intermediate, Object[] images, int color, int intensity, int count, int width, int height) {
        return UIVenusJNI.CUIVenus_PreprocessEyelinerModel(swigCPtr, this, intermediate, images, color, intensity, count, width, height);
    }

    public boolean PreprocessEyelashModel(byte[] intermediate, Object[] images, int color, int intensity, int count, int width, int height) {
        return UIVenusJNI.CUIVenus_PreprocessEyelashModel(swigCPtr, this, intermediate, images, color, intensity, count, width, height);
    }

    /**
     * All sixteen arguments reach native code in the same order, so a change to the parameter
     * order here must be matched in UIVenusJNI.
     */
    public boolean PreprocessEyeshadowModel(int[] colors, Object[] masks, int[] red, int[] green, int maskNum, int maskWidth,
                                            int maskHeight, int faceAreaHeight, int faceAreaWidth, int[] maskNums, int mapLevel,
                                            int sourceWidth, int sourceHeight, byte[] sourceAlpha, byte[] alpha, byte[] mask) {
        return UIVenusJNI.CUIVenus_PreprocessEyeshadowModel(swigCPtr, this, colors, masks, red, green, maskNum, maskWidth, maskHeight,
                faceAreaHeight, faceAreaWidth, maskNums, mapLevel, sourceWidth, sourceHeight, sourceAlpha, alpha, mask);
    }
}
