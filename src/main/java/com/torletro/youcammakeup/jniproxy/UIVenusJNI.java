/*
 * Declares the static native functions for CUIVenus objects and the UI data types they take; all
 * take plain handles and values, so ownership and type checks are left to callers. Most calls pass
 * an object both as a long handle and as the Java object itself, the usual SWIG pairing, which
 * keeps that object reachable while native code runs. ArrayJoiner.loadLibraries() runs in the
 * static block when the class is initialised.
 */
package com.torletro.youcammakeup.jniproxy;

import java.nio.ByteBuffer;

public class UIVenusJNI {

    static {
        // Class initialisation happens on the first call to any static method here, so the
        // libraries are loaded before the JVM links that native method.
        com.pf.common.ArrayJoiner.loadLibraries();
    }

    /**
     * Returns a long handle to a new native CUIVenus; every CUIVenus_ function takes such a handle
     * as its first argument, and delete_CUIVenus frees it.
     */
    public final static native long new_CUIVenus();

    /**
     * In every CUIVenus_ function, jarg1 is the handle and jarg1_ is the Java CUIVenus object
     * passed alongside it.
     */
    public final static native void CUIVenus_setIsHoudini(long jarg1, CUIVenus jarg1_, boolean jarg2);

    /**
     * Takes its data as a Java byte array rather than as a CImageBuffer handle, so no native
     * buffer has to be created first.
     */
    public final static native void CUIVenus_SendFrameBuffer(long jarg1, CUIVenus jarg1_, byte[] jarg2, int jarg3, int jarg4, int jarg5, boolean jarg6);

    public final static native void delete_CUIVenus(long jarg1);

    public final static native void CUIVenus_ResetWarpWig(long jarg1, CUIVenus jarg1_);

    public final static native void CUIVenus_UndoWarpWig(long jarg1, CUIVenus jarg1_);

    public final static native void CUIVenus_RedoWarpWig(long jarg1, CUIVenus jarg1_);

    /**
     * Struct arguments follow the same pairing: a long handle, then the Java proxy of type
     * UIFaceRect, UIIrisRadius and so on.
     */
    public final static native boolean CUIVenus_DetectOpenMouth(long jarg1, CUIVenus jarg1_, long jarg2, UIFaceRect jarg2_);

    /**
     * __SWIG_0 and __SWIG_1 are two overloads of one native function. The first works through
     * UIFaceRect and UIIrisRadius handles and returns an int; the second takes two plain Objects
     * and returns a boolean.
     */
    public final static native int CUIVenus_GetIrisRadius__SWIG_0(long jarg1, CUIVenus jarg1_, long jarg2, UIFaceRect jarg2_, long jarg3, UIIrisRadius jarg3_);

    public final static native boolean CUIVenus_GetIrisRadius__SWIG_1(long jarg1, CUIVenus jarg1_, Object jarg2, Object jarg3);

    public final static native int CUIVenus_GetAutoWigLuminanceParameter(long jarg1, CUIVenus jarg1_, long jarg2, UIFaceRect jarg2_, long jarg3, UIWigLuminance jarg3_);

    public final static native int CUIVenus_GetEyebrowOriginalColor(long jarg1, CUIVenus jarg1_, long jarg2, UIFaceRect jarg2_, long jarg3, UIIntVector jarg3_);

    public final static native int CUIVenus_ChangeWigColor(long jarg1, CUIVenus jarg1_, long jarg2, UIWigColor jarg2_, float jarg3);

    /**
     * The delete_ functions free the native object behind a handle; the proxies in this package
     * call one only while they own the handle, then zero it so it is not freed again.
     */
    public final static native void delete_UIIntPoint(long jarg1);

    public final static native void delete_UIFaceRect(long jarg1);

    public final static native void delete_UIIntVector(long jarg1);

    public final static native void delete_UIColor(long jarg1);

    public final static native void delete_UITransform(long jarg1);

    public final static native void delete_UIFacePoint(long jarg1);

    public final static native void delete_UIFaceBrow(long jarg1);

    public final static native void delete_UIFaceAlignmentData(long jarg1);

    public final static native void delete_UIWigLuminance(long jarg1);

    public final static native void delete_UIWarpedWigImageInfo(long jarg1);

    public final static native void delete_UILookParameters(long jarg1);

    public final static native void delete_UIVenusPipelineSettings(long jarg1);

    public final static native void delete_UIWigColor(long jarg1);

    public final static native void delete_UIFaceModelCacheVector(long jarg1);

    public final static native void delete_UIIrisRadius(long jarg1);

    public final static native void delete_UIColorVector(long jarg1);

    public final static native void delete_UIFaceRectVector(long jarg1);

    public final static native void delete_UIUserProfile(long jarg1);

    /**
     * Called by RecommendFaceContour.release when that proxy owns its handle.
     */
    public final static native void delete_UIRecommendFaceContour(long jarg1);
    
    public final static native boolean CUIVenus_MakeupLiveInitialize(long jarg1, CUIVenus jarg1_);

    public final static native boolean CUIVenus_MakeupLiveUnInitialize(long jarg1, CUIVenus jarg1_);

    /**
     * Unlike most functions here, AnalyzeLiveImage takes several arguments as untyped Objects plus
     * an int array, so the compiler cannot check them; a wrong argument type shows up only inside
     * native code.
     */
    public final static native boolean CUIVenus_AnalyzeLiveImage(long jarg1, CUIVenus jarg1_, Object jarg1_pixels, Object jarg3, int jarg4, int jarg5, int jarg6, int[] jarg6_, Object jarg8, boolean jarg9, Object jarg10, Object jarg11, float jarg12, boolean jarg13);

    public final static native boolean CUIVenus_SetMakeupParameters(long jarg1, CUIVenus jarg1_, boolean jarg2, int jarg3, int jarg4, int jarg5, boolean jarg6, boolean jarg7);

    public final static native boolean CUIVenus_SetLipstickProfile(long jarg1, CUIVenus jarg1_, Object jarg2);

    public final static native boolean CUIVenus_SetLipstickIntensity(long jarg1, CUIVenus jarg1_, int jarg2);

    /**
     * The Object array's element type is not fixed by the signature, so any array of references
     * compiles here.
     */
    public final static native boolean CUIVenus_SetEyebrowModel(long jarg1, CUIVenus jarg1_, Object[] jarg2);

    public final static native boolean CUIVenus_ProjectAlignmentDataBackToSourceImage(long jarg1, CUIVenus jarg1_, long jarg2, CImageBuffer jarg2_, long jarg3, UIVenusPipelineSettings jarg3_, long jarg4, UIFaceBrow jarg4_, long jarg5, UIFaceBrow jarg5_);

    public final static native int CUIVenus_ExtractUserProfile(long jarg1, CUIVenus jarg1_, long jarg2, UIUserProfile jarg2_);

    /**
     * GetFaceInfos and GetFaceAlignmentData come in the same two forms as GetIrisRadius: a
     * handle-based overload returning int and an Object-based one returning boolean.
     */
    public final static native int CUIVenus_GetFaceInfos__SWIG_0(long jarg1, CUIVenus jarg1_, int jarg2, long jarg3, UIFaceRectVector jarg3_);

    public final static native boolean CUIVenus_GetFaceInfos__SWIG_1(long jarg1, CUIVenus jarg1_, Object jarg2, int jarg3);

    public final static native boolean CUIVenus_GetFaceRectangle(long jarg1, CUIVenus jarg1_, Object jarg2);

    public final static native int CUIVenus_GetFaceAlignmentData__SWIG_0(long jarg1, CUIVenus jarg1_, long jarg2, UIFaceRect jarg2_, long jarg3, UIFaceAlignmentData jarg3_);

    public final static native boolean CUIVenus_GetFaceAlignmentData__SWIG_1(long jarg1, CUIVenus jarg1_, Object jarg2, Object jarg3);

    public final static native int CUIVenus_ManualGetFaceAlignmentData(long jarg1, CUIVenus jarg1_, long jarg2, CImageBuffer jarg2_, long jarg3, UIFacePoint jarg3_, long jarg4, UIFacePoint jarg4_, long jarg5, UIFacePoint jarg5_, long jarg6, UIFaceAlignmentData jarg6_);

    public final static native boolean CUIVenus_IsLocalMoveWigDone(long jarg1, CUIVenus jarg1_);

    public final static native int CUIVenus_GetWarpedWigModel(long jarg1, CUIVenus jarg1_, long jarg2, UIWarpedWigImageInfo jarg2_, long jarg3, CImageBuffer jarg3_);

    /**
     * Start takes a UITransform and a UIFacePoint, Continue takes only a UIFacePoint, and End
     * takes a UIWarpedWigImageInfo and a CImageBuffer; each call acts on the same CUIVenus handle
     * and returns an int.
     */
    public final static native int CUIVenus_StartWarpWigInLocal(long jarg1, CUIVenus jarg1_, long jarg2, UITransform jarg2_, long jarg3, UIFacePoint jarg3_);

    public final static native int CUIVenus_ContinueWarpWigInLocal(long jarg1, CUIVenus jarg1_, long jarg2, UIFacePoint jarg2_);

    public final static native int CUIVenus_EndWarpWigInLocal(long jarg1, CUIVenus jarg1_, long jarg2, UIWarpedWigImageInfo jarg2_, long jarg3, CImageBuffer jarg3_);

    /**
     * The four NaturalLooking functions share one shape: an image handle, several UIFacePoint
     * handles, a UIFaceRect and UIFaceAlignmentData, then UITransform handles. The earring call
     * takes four points and two transforms, the others two points and one transform, and the
     * eyewear call adds an int after its points.
     */
    public final static native int CUIVenus_GetEarringNaturalLookingModelAndTranslation(long jarg1, CUIVenus jarg1_, long jarg2, CImageBuffer jarg2_, long jarg3, UIFacePoint jarg3_, long jarg4, UIFacePoint jarg4_, long jarg5, UIFacePoint jarg5_, long jarg6, UIFacePoint jarg6_, long jarg7, UIFaceRect jarg7_, long jarg8, UIFaceAlignmentData jarg8_, long jarg9, UITransform jarg9_, long jarg10, UITransform jarg10_);

    public final static native int CUIVenus_GetNecklaceNaturalLookingModelAndTranslation(long jarg1, CUIVenus jarg1_, long jarg2, CImageBuffer jarg2_, long jarg3, UIFacePoint jarg3_, long jarg4, UIFacePoint jarg4_, long jarg5, UIFaceRect jarg5_, long jarg6, UIFaceAlignmentData jarg6_, long jarg7, UITransform jarg7_);

    public final static native int CUIVenus_GetHairbandNaturalLookingModelAndTranslation(long jarg1, CUIVenus jarg1_, long jarg2, CImageBuffer jarg2_, long jarg3, UIFacePoint jarg3_, long jarg4, UIFacePoint jarg4_, long jarg5, UIFaceRect jarg5_, long jarg6, UIFaceAlignmentData jarg6_, long jarg7, UITransform jarg7_);

    public final static native int CUIVenus_GetEyewearNaturalLookingModelAndTranslation(long jarg1, CUIVenus jarg1_, long jarg2, CImageBuffer jarg2_, long jarg3, UIFacePoint jarg3_, long jarg4, UIFacePoint jarg4_, int jarg5, long jarg6, UIFaceRect jarg6_, long jarg7, UIFaceAlignmentData jarg7_, long jarg8, UITransform jarg8_);

    /**
     * The only function here that takes a java.nio.ByteBuffer, passed as a plain object with no
     * handle.
     */
    public final static native int CUIVenus_UpdateHairDyeMask(long jarg1, CUIVenus jarg1_, long jarg2, CImageBuffer jarg2_, ByteBuffer jarg3, boolean jarg4, int jarg5);

    public final static native int CUIVenus_GetHairDyeMask(long jarg1, CUIVenus jarg1_, long jarg2, CImageBuffer jarg2_);

    public final static native int CUIVenus_SetHairDyeMask(long jarg1, CUIVenus jarg1_, long jarg2, CImageBuffer jarg2_);

    public final static native int CUIVenus_GenerateHairDyeThumbnail(long jarg1, CUIVenus jarg1_, long jarg2, CImageBuffer jarg2_, long jarg3, UIColor jarg3_, int jarg4);

    public final static native void CUIVenus_FlipWig(long jarg1, CUIVenus jarg1_, boolean jarg2);

    /**
     * LoadWigOffsetData and DumpWigOffsetData take the String as a Java object and report success
     * as a boolean.
     */
    public final static native boolean CUIVenus_LoadWigOffsetData(long jarg1, CUIVenus jarg1_, String jarg2);

    public final static native boolean CUIVenus_DumpWigOffsetData(long jarg1, CUIVenus jarg1_, String jarg2);

    public final static native void CUIVenus_ReleaseWigOffsetData(long jarg1, CUIVenus jarg1_);

    public final static native int CUIVenus_AutoDetectHairDyeMask(long jarg1, CUIVenus jarg1_, long jarg2, CImageBuffer jarg2_, long jarg3, UIFaceRect jarg3_, long jarg4, UIFaceAlignmentData jarg4_);

    public final static native int CUIVenus_QueryHairDetectionProgress(long jarg1, CUIVenus jarg1_);

    public final static native int CUIVenus_GetInternalModelVersion(long jarg1, CUIVenus jarg1_, long jarg2, UIFaceModelCacheVector jarg2_);

    public final static native int CUIVenus_SetInternalModelPaths(long jarg1, CUIVenus jarg1_, String jarg2, String jarg3, String jarg4);

    public final static native boolean CUIVenus_IsModelLoaded(long jarg1, CUIVenus jarg1_);

    /**
     * GetMakeupMetadata mixes single Objects and Object arrays across its arguments, none typed,
     * so callers must match the native side by position alone.
     */
    public final static native boolean CUIVenus_GetMakeupMetadata(long jarg1, CUIVenus jarg1_, Object jarg2, Object[] jarg2_, Object jarg3, Object jarg4, Object jarg5, Object[] jarg5_, Object[] jarg6_, Object jarg7, Object jarg8, Object jarg9);

    public final static native void CUIVenus_InitialEyeModelCommonInfo(long jarg1, CUIVenus jarg1_, Object[] jarg2, int jarg3, int jarg4);

    public final static native boolean CUIVenus_GetMakeupImage(long jarg1, CUIVenus jarg1_, long jarg2, CImageBuffer jarg2_, long jarg3, CImageBuffer jarg3_, long jarg4, UIVenusPipelineSettings jarg4_);

    public final static native boolean CUIVenus_ReleaseMakeupBuffer(long jarg1, CUIVenus jarg1_);

    /**
     * The Preprocess functions take Java int, byte and Object arrays directly, alongside many
     * ints, so argument order is the only thing tying each value to its role.
     * PreprocessEyeshadowModel has sixteen arguments after the handle pair.
     */
    public final static native boolean CUIVenus_PreprocessEyeContactModel(long jarg1, CUIVenus jarg1_, int[] jarg2, byte[] jarg3, Object[] jarg4, int[] jarg5, int jarg6, int jarg7, int jarg8, int jarg9, int jarg10, int jarg11);

    public final static native boolean CUIVenus_InitialEyeContactModelCommonInfo(long jarg1, CUIVenus jarg1_, int jarg2, int jarg3);

    public final static native boolean CUIVenus_GetEyeContactModelParameters(long jarg1, CUIVenus jarg1_, int jarg2, int jarg3, Object jarg4, Object jarg5, Object jarg6);

    public final static native boolean CUIVenus_PreprocessEyelinerModel(long jarg1, CUIVenus jarg1_, byte[] jarg2, Object[] jarg3, int jarg4, int jarg5, int jarg6, int jarg7, int jarg8);

    public final static native boolean CUIVenus_PreprocessEyelashModel(long jarg1, CUIVenus jarg1_, byte[] jarg2, Object[] jarg3, int jarg4, int jarg5, int jarg6, int jarg7, int jarg8);

    public final static native boolean CUIVenus_PreprocessEyeshadowModel(long jarg1, CUIVenus jarg1_, int[] jarg2, Object[] jarg3, int[] jarg4, int[] jarg5, int jarg6, int jarg7, int jarg8, int jarg9, int jarg10, int[] jarg11, int jarg12, int jarg13, int jarg14, byte[] jarg15, byte[] jarg16, byte[] jarg17);

    public final static native int CUIVenus_AnalyzeImage(long jarg1, CUIVenus jarg1_, long jarg2, CImageBuffer jarg2_);

    /**
     * The last pair is a RecommendFaceContour handle and proxy; RecommendFaceContour.getCPtr turns
     * a null proxy into 0 for this kind of argument.
     */
    public final static native int CUIVenus_GetRecommendFaceContour(long jarg1, CUIVenus jarg1_, String jarg2, long jarg3, UIIntPoint jarg3_, int jarg4, long jarg5, UIColorVector jarg5_, long jarg6, RecommendFaceContour jarg6_);

    public final static native int CUIVenus_GetRecommendFaceContourPalette(long jarg1, CUIVenus jarg1_, int jarg2, long jarg3, UIColorVector jarg3_, long jarg4, UIIntVector jarg4_);

    public final static native int CUIVenus_GetRecommendFoundation(long jarg1, CUIVenus jarg1_, long jarg2, UIColorVector jarg2_);

    /**
     * Takes two UILookParameters handle pairs with an int between them and returns an int, like
     * the other handle-based getters.
     */
    public final static native int CUIVenus_GetLookParameters(long jarg1, CUIVenus jarg1_, long jarg2, UILookParameters jarg2_, int jarg3, long jarg4, UILookParameters jarg4_);

    public final static native int CUIVenus_SetUserProfileFolder(long jarg1, CUIVenus jarg1_, String jarg2);

    public final static native void CUIVenus_SetSkinSmoothFilterStatus(long jarg1, CUIVenus jarg1_, boolean jarg2, float jarg3);
}
