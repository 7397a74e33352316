package com.renvivel.ycl.camera;

import com.torletro.clgpuimage.CLMakeupLiveFilter;
import com.torletro.clgpuimage.CLMakeupLiveFilter.MakeupLiveFeatures;
import com.google.common.collect.ImmutableList;
import com.renvivel.ycl.template.BeautyMode;
import com.renvivel.ycl.template.TemplateEffect;
import com.renvivel.ycl.template.TemplateItem;
import com.pf.common.b.Split;
import com.pf.common.utility.Log;

import java.util.List;

/**
 * Applier for one beauty mode. It switches a fixed set of live filter features and writes that
 * mode's settings to MakeupSettings.
 */
abstract class ApplyEffectCtrl$FeatureConfiguration implements EffectApplier, EffectStep {

    /*package*/ final BeautyMode beautyMode;
    private final CLMakeupLiveFilter liveFilter;
    private final List<MakeupLiveFeatures> features;
    private final MakeupSettings manager;

    ApplyEffectCtrl$FeatureConfiguration(final ApplyEffectCtrl ctrl, BeautyMode beautyMode, final MakeupLiveFeatures... features) {
        this.manager = ctrl.manager;
        this.liveFilter = ctrl.liveFilter;
        this.beautyMode = beautyMode;
        // Copied, so later changes to the varargs array cannot alter the feature set.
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
     * Stops once a prepare has succeeded. A mode mismatch or any other exception is only logged
     * and leaves this unprepared, so a later call tries again.
     */
    final void prepare(final EffectConfigBuilder builder) {
        if (isPrepared()) {
            return;
        }
        final ApplyEffectCtrl$FeatureConfiguration applier = this;
        try {
            checkMode(applier.beautyMode, builder.beautyMode);
            doPrepare(builder);
            // Set only after doPrepare returns, which keeps a failed prepare retryable.
            setPrepared();
        } catch (final ApplyEffectCtrl$FeatureConfiguration$UnsupportedBeautyModeException ex) {
            Log.debug("FeatureConfiguration", "doPrepare UnsupportedBeautyModeException::" + ex.getMessage());
        } catch (final Exception ex) {
            Log.warn("FeatureConfiguration", "doPrepare", ex);
        }
    }

    /*package*/ Split featureA;
    /*package*/ Split featureB;
    /*package*/ Runnable onDisabled;

    private void applyDefaults(EffectConfigBuilder builder) {
        manager.setTemplateId(beautyMode, builder.patternId);
        manager.setColorId(beautyMode, builder.paletteId);
    }

    /**
     * Sets pattern and palette first, then replaces all the mode's items; applyValue sets a single
     * item instead.
     */
    final void applyAll(final EffectConfigBuilder builder) {
        applyDefaults(builder);
        manager.setItems(beautyMode, builder.colors);
    }

    final void applyValue(final EffectConfigBuilder builder, final TemplateItem item) {
        applyDefaults(builder);
        manager.setItem(beautyMode, item);
    }

    /**
     * The settings and the filter are switched together. Both this and enableFeatures reset the
     * source type to TemplateEffect.NONE.
     */
    final void disableFeatures() {
        manager.disableMode(beautyMode);
        for(final MakeupLiveFeatures feature : features) {
            liveFilter.setFeatureEnabled(feature, false);
        }
        manager.setSourceType(TemplateEffect.NONE);
    }

    final void enableFeatures() {
        manager.enableMode(beautyMode);
        for(final MakeupLiveFeatures feature : features) {
            liveFilter.setFeatureEnabled(feature, true);
        }
        manager.setSourceType(TemplateEffect.NONE);
    }

    /**
     * Throws IllegalArgumentException when the builder reports itself incomplete.
     */
    static void validate(final EffectConfigBuilder builder) {
        if(builder.isIncomplete()) {
            throwInvalid(builder);
        }
    }

    static void throwInvalid(final EffectConfigBuilder builder) {
        throw new IllegalArgumentException("ConfigurationBuilder is invalid!!! " + builder);
    }

    private static void checkMode(final BeautyMode supported, final BeautyMode given) {
        if (supported != given) {
            throw new ApplyEffectCtrl$FeatureConfiguration$UnsupportedBeautyModeException(supported, given);
        }
    }
}
