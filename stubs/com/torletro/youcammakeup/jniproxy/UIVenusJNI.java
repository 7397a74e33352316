/*
 * Stand-in for the native face tracker library behind UIVenusJNI (a device). Same class as the
 * project's UIVenusJNI, with the called entry points written in plain Java: objects are handed
 * out and freed, settings are accepted, and no frame ever has a face.
 */
package com.torletro.youcammakeup.jniproxy;

import java.util.concurrent.atomic.AtomicLong;

public class UIVenusJNI {
    private static final AtomicLong nextHandle = new AtomicLong(1);

    /**
     * Handles are numbers from a counter starting at 1, not native objects, so nothing stands
     * behind them. Unlike a SWIG delete, which frees the native object, this one frees nothing.
     */
    public final static long new_CUIVenus() {
        return nextHandle.getAndIncrement();
    }

    public final static void delete_CUIVenus(long jarg1) {
    }

    public final static void delete_UIRecommendFaceContour(long jarg1) {
    }

    public final static void CUIVenus_SendFrameBuffer(long jarg1, CUIVenus jarg1_, byte[] jarg2, int jarg3, int jarg4, int jarg5, boolean jarg6) {
    }

    public final static boolean CUIVenus_MakeupLiveInitialize(long jarg1, CUIVenus jarg1_) {
        return true;
    }

    public final static boolean CUIVenus_MakeupLiveUnInitialize(long jarg1, CUIVenus jarg1_) {
        return true;
    }

    public final static boolean CUIVenus_SetMakeupParameters(long jarg1, CUIVenus jarg1_, boolean jarg2, int jarg3, int jarg4, int jarg5, boolean jarg6, boolean jarg7) {
        return true;
    }

    public final static boolean CUIVenus_SetLipstickProfile(long jarg1, CUIVenus jarg1_, Object jarg2) {
        return true;
    }

    public final static boolean CUIVenus_SetLipstickIntensity(long jarg1, CUIVenus jarg1_, int jarg2) {
        return true;
    }

    public final static boolean CUIVenus_SetEyebrowModel(long jarg1, CUIVenus jarg1_, Object[] jarg2) {
        return true;
    }

    /**
     * No face: the rectangle is left as it is.
     */
    public final static boolean CUIVenus_GetFaceRectangle(long jarg1, CUIVenus jarg1_, Object jarg2) {
        return false;
    }

    /**
     * No face: the metadata objects are left as they are.
     */
    public final static boolean CUIVenus_GetMakeupMetadata(long jarg1, CUIVenus jarg1_, Object jarg2, Object[] jarg2_, Object jarg3, Object jarg4, Object jarg5, Object[] jarg5_, Object[] jarg6_, Object jarg7, Object jarg8, Object jarg9) {
        return false;
    }

    public final static void CUIVenus_InitialEyeModelCommonInfo(long jarg1, CUIVenus jarg1_, Object[] jarg2, int jarg3, int jarg4) {
    }

    public final static boolean CUIVenus_PreprocessEyeContactModel(long jarg1, CUIVenus jarg1_, int[] jarg2, byte[] jarg3, Object[] jarg4, int[] jarg5, int jarg6, int jarg7, int jarg8, int jarg9, int jarg10, int jarg11) {
        return true;
    }

    public final static boolean CUIVenus_InitialEyeContactModelCommonInfo(long jarg1, CUIVenus jarg1_, int jarg2, int jarg3) {
        return true;
    }

    /**
     * Leaves the model parameters as they are.
     */
    public final static boolean CUIVenus_GetEyeContactModelParameters(long jarg1, CUIVenus jarg1_, int jarg2, int jarg3, Object jarg4, Object jarg5, Object jarg6) {
        return true;
    }

    public final static boolean CUIVenus_PreprocessEyelinerModel(long jarg1, CUIVenus jarg1_, byte[] jarg2, Object[] jarg3, int jarg4, int jarg5, int jarg6, int jarg7, int jarg8) {
        return true;
    }

    public final static boolean CUIVenus_PreprocessEyelashModel(long jarg1, CUIVenus jarg1_, byte[] jarg2, Object[] jarg3, int jarg4, int jarg5, int jarg6, int jarg7, int jarg8) {
        return true;
    }

    public final static boolean CUIVenus_PreprocessEyeshadowModel(long jarg1, CUIVenus jarg1_, int[] jarg2, Object[] jarg3, int[] jarg4, int[] jarg5, int jarg6, int jarg7, int jarg8, int jarg9, int jarg10, int[] jarg11, int jarg12, int jarg13, int jarg14, byte[] jarg15, byte[] jarg16, byte[] jarg17) {
        return true;
    }

    public final static void CUIVenus_SetSkinSmoothFilterStatus(long jarg1, CUIVenus jarg1_, boolean jarg2, float jarg3) {
    }
}
