/*
 * Builds the makeup effect appliers for the live camera filter and loads the mask data they need.
 * buildConfigurations turns each BeautyLook of a template into an EffectApplier through
 * EffectConfigBuilder, then adds a default applier for every standard mode the look did not cover.
 * configurationsFor does the same from MakeupSettings, but only for modes that are enabled there.
 * The static helpers read mask entries from UIDataType and turn their bitmaps into alpha bytes,
 * landmarks or per-side bitmaps. FeatureConfiguration is the base for per-mode appliers; it holds
 * the shared filter and settings and switches the filter features on or off.
 */
package com.renvivel.ycl.camera;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.util.Printer;

import com.torletro.clgpuimage.CLMakeupLiveFilter;
import com.torletro.youcammakeup.jniproxy.UIEyebrowMode;
import com.google.common.collect.ImmutableList;
import com.renvivel.ycl.template.BeautyLook;
import com.renvivel.ycl.template.BeautyMode;
import com.renvivel.ycl.template.EyebrowTemplate;
import com.renvivel.ycl.template.TemplateEffect;
import com.renvivel.ycl.template.TemplateItem;
import com.renvivel.ycl.template.UIDataType;
import com.renvivel.ycl.template.UIDataType.Mask;
import com.renvivel.ycl.template.UIDataType.Mask.EyeShadowSide;
import com.renvivel.ycl.template.UIDataType.Mask.Position;
import com.renvivel.ycl.utility.BitmapLoader;
import com.renvivel.ycl.utility.BitmapRecycler;
import com.renvivel.ycl.venus.Venus;
import com.pf.common.a.BitmapLruCache;
import com.pf.common.b.Timer;
import com.pf.common.utility.AssetUtils;
import com.pf.common.utility.Bitmaps;
import com.pf.common.utility.Log;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import com.torletro.clgpuimage.CLMakeupLiveFilter.MakeupLiveFeatures;
import com.pf.common.b.Split;

public final class ApplyEffectCtrl {

    /*package*/ final LiveMakeupController config;
    /*package*/ final CLMakeupLiveFilter liveFilter;

    /*package*/ final Venus venus;
    /*package*/ final MakeupSettings manager;

    /**
     * Modes that buildConfigurations backfills with a default applier when a look does not
     * configure them; the list has seven entries and no duplicates.
     */
    public static final List<BeautyMode> defaultBeautyModes = ImmutableList.of(BeautyMode.EYE_SHADOW, BeautyMode.EYE_LINES, BeautyMode.EYE_LASHES, BeautyMode.LIP_STICK, BeautyMode.BLUSH, BeautyMode.EYE_CONTACT, BeautyMode.EYE_BROW);

    public static final List<BeautyMode> eyeBeautyModes = ImmutableList.of(BeautyMode.EYE_SHADOW, BeautyMode.EYE_LINES, BeautyMode.EYE_LASHES, BeautyMode.EYE_CONTACT);

    public ApplyEffectCtrl(final LiveMakeupController config) {
        this.config = config;
        this.liveFilter = config.getMakeupFilter();
        this.venus = Venus.getInstance();
        this.manager = MakeupSettings.getInstance();
    }

    /*package*/ Collection<EffectApplier> buildConfigurations(final TemplateEffect look) {
        final List<BeautyLook> feature = look.getBeautyLooks();
        final Collection<EffectApplier> configureList = new ArrayList<>();
        // Copied into a mutable list so that modes the look handles can be removed; what is left
        // gets default appliers.
        final Collection<BeautyMode> defaultModes = new ArrayList<>(defaultBeautyModes);

        for(final BeautyLook effect : feature) {
            final EffectConfigBuilder builder = featureForMode(effect.getBeautyMode())
                    .setPatternId(effect.getName())
                    .setPaletteId(effect.getStyleName())
                    .setColors(effect.getItems())
                    .setLookVersion(look.getVersion())
                    .setHiddenIntensity(effect.getIntensity())
            ;

            try {
                configureList.add(builder.build());
                // Only reached if build() succeeded, so a mode whose build threw stays in
                // defaultModes and still gets a default applier. For example, a look with
                // LIP_STICK and BLUSH leaves the other five modes to be defaulted. If a mode
                // appears twice in the look, both appliers are added and the second remove changes
                // nothing.
                defaultModes.remove(effect.getBeautyMode());
            } catch(Exception ex) {
                Log.error("ApplyEffectCtrl", "lookToConfigurations", ex);
            }
        }
        {
            final Collection<EffectApplier> defaultApplier = buildDefaultConfigurations(defaultModes);
            configureList.addAll(defaultApplier);
        }
        return configureList;
    }

    private Collection<EffectApplier> buildDefaultConfigurations(final Iterable<BeautyMode> defaultModes) {
        final Collection<EffectApplier> applier = new ArrayList<>();
        for (final BeautyMode mode : defaultModes) {
            applier.add(configurationFor(mode));
        }
        return applier;
    }

    public EffectConfigBuilder featureForLook(final TemplateEffect look) {
        return new EffectConfigBuilder(this, look);
    }

    public EffectConfigBuilder featureForMode(BeautyMode mode) {
        return new EffectConfigBuilder(this, mode);
    }

    public EffectApplier configurationFor(BeautyMode beautyMode) {
        return featureForMode(beautyMode).buildForBeautyMode();
    }

    /**
     * Skips modes that MakeupSettings reports as disabled and wraps the rest in one EffectGroup,
     * so an input with no enabled modes gives an empty group rather than null.
     */
    public EffectApplier configurationsFor(Iterable<BeautyMode> beautyModes) {
        List<EffectApplier> applierList = new ArrayList<>();

        // Same singleton the constructor stores in the manager field; this local shadows that
        // field.
        final MakeupSettings manager = MakeupSettings.getInstance();

        for(BeautyMode mode : beautyModes) {
            if (manager.isEnabled(mode)) {
                applierList.add(featureForMode(mode)
                                .setPatternId(manager.getTemplateId(mode))
                                .setPaletteId(manager.getColorId(mode))
                                .setColors(manager.getItems(mode))
                                .setLookVersion(manager.getSourceRatio())
                                .setHiddenIntensity(manager.getGlobalIntensity())
                                .build()
                );
            }
        }

        return new EffectGroup(applierList);
    }

    /*package*/ static Timer createProfiler(String tag) {
        final Timer t = Timer.create(false, "Profiler");
        t.setListener(createLogPrinter("Profiler", tag));
        return t;
    }

    private static Printer createLogPrinter(final String level, final String tag) {
        return new PrefixedLogPrinter(level, tag);
    }

    /*package*/ static Bitmap loadBrightBitmap() {
        Bitmap bright = null;
        final String key = "assets://model/bright.png";
        // Checks the shared LRU cache first and decodes the asset only on a miss, storing the
        // result under the same asset key.
        bright = ApplyEffectCtrl.bitmapCache.get(key);
        if(bright == null) {
            bright = AssetUtils.decodeBitmap(key);
            ApplyEffectCtrl.bitmapCache.put(key, bright);
        }
        return bright;
    }

    public static EyeShadowModel buildEyeModelData(String maskId) {

        EyeShadowModel model = new EyeShadowModel();

        List<UIDataType.Mask> masks = UIDataType.getInstance().getMasks(maskId);
        List<byte[]> leftAlphaBytes = new ArrayList<>();
        List<byte[]> rightAlphaBytes = new ArrayList<>();
        byte[][] primaryMasks;
        byte[][] secondaryMasks;

        // The target mask size is 450 x 300, which is half of the 900 x 600 size the source
        // bitmaps are cropped to below.
        model.maskWidth = 15*30;
        model.maskHeight = 10*30;

        for (int x = 0; x < masks.size(); ++x) {
                UIDataType.Mask mask = masks.get(x);
                Bitmap maskBitmap = BitmapLoader.load(mask.getMaskPath());
                if (maskBitmap != null) {
                    // Bitmaps that are not already 900 x 600 are cropped to that size. A 650-row
                    // bitmap is cropped from y = 50, so it keeps rows 50 to 649. Any other size is
                    // cropped from the top-left corner.
                    if (maskBitmap.getWidth() != 30*30 || maskBitmap.getHeight() != 20*30) {
                        if (maskBitmap.getHeight() == 650) {    // skip the extra 50 rows at the top
                            maskBitmap = Bitmaps.crop(maskBitmap, 0, 50, 30*30, 20*30);
                        } else {
                            maskBitmap = Bitmaps.crop(maskBitmap, 0, 0, 30*30, 20*30);
                        }
                    }

                    Bitmap destBitmap = Bitmap.createScaledBitmap(maskBitmap, model.maskWidth, model.maskHeight, true);
                    byte[] maskBytes = EyeModel.getAlphaBytes(destBitmap);
                    // Only the scaled copy is recycled here, once its alpha bytes have been taken.
                    BitmapRecycler.recycle(destBitmap);
                    UIDataType.Mask.EyeShadowSide currentSide = mask.getEyeShadowSide();
                    // LEFT masks go only to the primary list and RIGHT masks only to the secondary
                    // list, and both set hasSecondary. A mask with any other side is added to both
                    // lists. Masks whose bitmap fails to load are skipped entirely.
                    if (currentSide == UIDataType.Mask.EyeShadowSide.LEFT) {
                        leftAlphaBytes.add(maskBytes);
                        model.hasSecondary = true;
                    } else if (currentSide == UIDataType.Mask.EyeShadowSide.RIGHT) {
                        rightAlphaBytes.add(maskBytes);
                        model.hasSecondary = true;
                    } else {
                        leftAlphaBytes.add(maskBytes);
                        rightAlphaBytes.add(maskBytes);
                    }
                }
        }

        primaryMasks = new byte[leftAlphaBytes.size()][];
        for (byte i = 0; i < leftAlphaBytes.size(); i++) {
            primaryMasks[i] = leftAlphaBytes.get(i);
        }

        secondaryMasks = new byte[rightAlphaBytes.size()][];
        for (int i = 0; i < rightAlphaBytes.size(); i++) {
            secondaryMasks[i] = rightAlphaBytes.get(i);
        }

        model.primaryMasks = primaryMasks;
        model.secondaryMasks = secondaryMasks;
        return model;
    }

    /*package*/ static EyeModel createEyeModel(String maskId) {
        EyeModel eyeModel = new EyeModel(maskId);
        eyeModel.loadMasks(maskId);
        return eyeModel;
    }
    /*package*/ static EyeModel createEyeModelForMask(String maskId) {
        EyeModel eyeModel = new EyeModel(maskId);
        eyeModel.loadMasks(maskId);
        return eyeModel;
    }

    /*package*/ static Bitmap[] loadMaskBitmaps(String maskId) {
        // Slot 0 holds the LEFT-position mask and slot 1 holds the RIGHT one. A slot stays null if
        // no mask with that position loads, and a later mask with the same position replaces an
        // earlier one.
        Bitmap[] bitmaps = new Bitmap[2];
        List<UIDataType.Mask> masks = UIDataType.getInstance().getMasks(maskId);
        for (int i = 0; i < masks.size(); i++) {
            Bitmap mask = BitmapLoader.load(masks.get(i).getMaskPath());
            if (mask == null) {
                continue;
            }
            if (masks.get(i).getPosition() == UIDataType.Mask.Position.LEFT) {
                bitmaps[0] = mask;
            }
            if (masks.get(i).getPosition() == UIDataType.Mask.Position.RIGHT) {
                bitmaps[1] = mask;
            }
        }
        return bitmaps;
    }

    public static Bitmap loadFirstMaskBitmap(String maskId) {
        List<UIDataType.Mask> masks = UIDataType.getInstance().getMasks(maskId);
        // Reads the overlay path of the first mask only, not its mask path, and returns null when
        // the id has no masks.
        return masks.isEmpty() ? null : BitmapLoader.load(masks.get(0).getOverlayPath());
    }

    private final static BitmapLruCache<String> bitmapCache = new BitmapLruCache<>(1024 * 16, "ApplyEffectCtrl");

    public static PointF[] getMaskLandmarks(String maskId) {
        // Always returns nine points. They stay at (0, 0) when the id has no masks, and only the
        // first mask's landmarks are copied.
        PointF[] landmarks = new PointF[9];
        for (int i = 0; i < landmarks.length; i++) {
            landmarks[i] = new PointF();
        }
        List<UIDataType.Mask> masks = UIDataType.getInstance().getMasks(maskId);
        if (!masks.isEmpty()) {
            UIDataType.Mask maskData = masks.get(0);
            landmarks[0].x = maskData.getLandmark0().x;
            landmarks[0].y = maskData.getLandmark0().y;
            landmarks[1].x = maskData.getLandmark1().x;
            landmarks[1].y = maskData.getLandmark1().y;
            landmarks[2].x = maskData.getLandmark2().x;
            landmarks[2].y = maskData.getLandmark2().y;
            landmarks[3].x = maskData.getLandmark3().x;
            landmarks[3].y = maskData.getLandmark3().y;
            landmarks[4].x = maskData.getLandmark4().x;
            landmarks[4].y = maskData.getLandmark4().y;
            landmarks[5].x = maskData.getLandmark5().x;
            landmarks[5].y = maskData.getLandmark5().y;
            landmarks[6].x = maskData.getLandmark6().x;
            landmarks[6].y = maskData.getLandmark6().y;
            landmarks[7].x = maskData.getLandmark7().x;
            landmarks[7].y = maskData.getLandmark7().y;
            landmarks[8].x = maskData.getLandmark8().x;
            landmarks[8].y = maskData.getLandmark8().y;
        }
        return landmarks;
    }

    /*package*/ static boolean isOriginalEyebrowMode(float userIntensity, String maskId) {
        // check if it's original mode
        if (userIntensity > 17.0f) {
            return false; // force disable in very high intensity
        }
        // A missing template gives false, as does any template mode other than
        // EYEBROW_ORIGINAL_MODE.
        EyebrowTemplate t = UIDataType.getInstance().getEyebrowTemplate(maskId);
        if (t != null && t.getEyebrowInfo().getMode() == UIEyebrowMode.EYEBROW_ORIGINAL_MODE)
            return true;
        return false;
    }

    /*package*/ static byte[] loadMaskBytes(String maskId) {
        List<UIDataType.Mask> masks = UIDataType.getInstance().getMasks(maskId);
        byte[] maskData = new byte[0];
        // Each pass replaces maskData, so the result holds the bytes of the last mask's texture.
        // With no masks, the empty array is returned.
        for (int i = 0; i < masks.size(); i++) {
            maskData = LiveMakeupController.bitmapToBytes(BitmapLoader.load(masks.get(i).getTexturePath()));
        }
        return maskData;
    }


    /*package*/ static byte[][] loadMaskByteArrays(String maskId) {
        List<UIDataType.Mask> masks = UIDataType.getInstance().getMasks(maskId);
        // One alpha array per mask, in the same order as the mask list.
        byte[][] maskBytes = new byte[masks.size()][];
        for (int i = 0; i < masks.size(); i++) {
            maskBytes[i] = EyeModel.getAlphaBytes(BitmapLoader.load(masks.get(i).getMaskPath()));
        }
        return maskBytes;
    }


    /*package*/ static int[] buildMaskValues(String maskId, final List<TemplateItem> items) {
        int count = countMasks(maskId);
        int[] maskValues = new int[count];
        for (int i = 0; i < count; i++) {
            // Values are matched to masks by index, and any mask without an item gets 0. For
            // example, 3 masks with 2 items give [item0, item1, 0]. Items beyond the mask count
            // are ignored.
            maskValues[i] = items.size() > i ? items.get(i).getValue() : 0;
        }
        return maskValues;
    }

    /*package*/ static int countMasks(String maskId) {

        return UIDataType.getInstance().getMasks(maskId).size();
    }

    /**
     * Base for per-mode appliers. It captures the controller's filter and settings at
     * construction, together with a fixed copy of the live-filter features that belong to this
     * mode.
     */
    abstract static class FeatureConfiguration implements EffectApplier, EffectStep {

        /*package*/ final BeautyMode beautyMode;
        private final CLMakeupLiveFilter liveFilter;
        private final List<MakeupLiveFeatures> features;
        private final MakeupSettings manager;

        FeatureConfiguration(final ApplyEffectCtrl ctrl, BeautyMode beautyMode, final MakeupLiveFeatures... features) {
            this.manager = ctrl.manager;
            this.liveFilter = ctrl.liveFilter;
            this.beautyMode = beautyMode;
            this.features = ImmutableList.copyOf(features);
        }

        private boolean _prepared;

        final void setPrepared()
        {
            _prepared = true;
        }

        final boolean isPrepared()
        {
            return _prepared;
        }

        /**
         * Runs at most once successfully. checkMode makes sure the builder targets this applier's
         * mode before apply runs. Both a mode mismatch and any other exception are logged and
         * swallowed, and either way the applier stays unprepared.
         */
        final void prepare(final EffectConfigBuilder builder) {
            if (isPrepared()) {
                return;
            }
            final FeatureConfiguration applier = this;
            try {
                checkMode(applier.beautyMode, builder.beautyMode);
                apply(builder);
                // Set only after apply returns, which keeps a failed prepare retryable.
                setPrepared();
            } catch (final FeatureConfiguration.UnsupportedBeautyModeException ex) {
                Log.debug("FeatureConfiguration", "doPrepare UnsupportedBeautyModeException::" + ex.getMessage());
            } catch (final Exception ex) {
                Log.warn("FeatureConfiguration", "doPrepare", ex);
            }
        }

        /*package*/ Split featureA;
        /*package*/ Split featureB;
        /*package*/ Runnable onDisabled;

        private void applyDefaults(EffectConfigBuilder builder) {
            // The pattern and palette ids are recorded for this mode whether all colors or a
            // single item are applied afterwards.
            manager.setTemplateId(beautyMode, builder.patternId);
            manager.setColorId(beautyMode, builder.paletteId);
        }

        final void applyAll(final EffectConfigBuilder builder) {
            applyDefaults(builder);
            manager.setItems(beautyMode, builder.colors);
        }

        final void applyValue(final EffectConfigBuilder builder, final TemplateItem item) {
            applyDefaults(builder);
            manager.setItem(beautyMode, item);
        }

        /**
         * Disables the mode in settings and every filter feature of this applier, then resets the
         * beauty template to NONE; enableFeatures mirrors this with true.
         */
        final void disableFeatures() {
            manager.disableMode(beautyMode);
            for(final MakeupLiveFeatures feature : features) {
                liveFilter.setFeatureEnabled(feature, false);
            }
            manager.setBeautyTemplate(TemplateEffect.NONE);
        }

        final void enableFeatures() {
            manager.enableMode(beautyMode);
            for(final MakeupLiveFeatures feature : features) {
                liveFilter.setFeatureEnabled(feature, true);
            }
            manager.setBeautyTemplate(TemplateEffect.NONE);
        }

        static void validate(final EffectConfigBuilder builder) {
            // Throws IllegalArgumentException through throwInvalid when the builder reports it is
            // incomplete. Otherwise it returns normally.
            if(builder.isIncomplete()) {
                throwInvalid(builder);
            }
        }

        static void throwInvalid(final EffectConfigBuilder builder) {
            throw new IllegalArgumentException("ConfigurationBuilder is invalid!!! " + builder);
        }

        private static void checkMode(final BeautyMode supported, final BeautyMode given) {
            if (supported != given) {
                throw new FeatureConfiguration.UnsupportedBeautyModeException(supported, given);
            }
        }

        /**
         * Extends IllegalStateException, which lets prepare catch it separately from other
         * failures and log it at debug level rather than as a warning.
         */
        final static class UnsupportedBeautyModeException extends IllegalStateException {
            public UnsupportedBeautyModeException(BeautyMode supported, BeautyMode given) {
                super("Supported BeautyMode=" + supported + ", Given BeautyMode=" + given );
            }
        }
    }
}
