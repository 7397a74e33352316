/*
 * Prepares and installs the eye contact effect in two phases. apply(EffectConfigBuilder) loads
 * mask data for the pattern, reads three values from MakeupSettings and runs venus preprocessing
 * with a freshly allocated int buffer. apply() later passes that buffer, with the same model type,
 * color level and intensity, to the live filter. Both phases are timed with profiler spans. The
 * task stored in onDisabled carries the builder and first color from the first phase into the
 * second.
 */
package com.renvivel.ycl.camera;

import com.torletro.clgpuimage.CLMakeupLiveFilter;
import com.renvivel.ycl.template.BeautyMode;
import com.renvivel.ycl.template.TemplateItem;

import java.util.List;

final class EyeContactConfiguration extends ApplyEffectCtrl.FeatureConfiguration {
    final ApplyEffectCtrl controller;
    private int[] intermediateBuffer;
    private int modelType;
    private int colorLevel;
    private byte[] layerModel;
    private byte[][] layerModels;
    private int sampleCount;

    EyeContactConfiguration(ApplyEffectCtrl controller) {
        super(controller, BeautyMode.EYE_CONTACT, CLMakeupLiveFilter.MakeupLiveFeatures.EYECONTACTS);
        this.controller = controller;
    }

    @Override
    public void apply(EffectConfigBuilder config) {
        validate(config);
        featureA = ApplyEffectCtrl.createProfiler("----- EYE_CONTACT prepare spend time:: ").start();
        final String patternId = config.patternId;
        final List<TemplateItem> colors = config.colors;

        featureB = ApplyEffectCtrl.createProfiler("applyEffect EYE_CONTACT get layer model(s) time:: ").start();
        layerModel = ApplyEffectCtrl.loadMaskBytes(patternId);
        layerModels = ApplyEffectCtrl.loadMaskByteArrays(patternId);
        featureB.stop();

        final int[] colorValues = ApplyEffectCtrl.buildMaskValues(patternId, colors);
        int maskSize = ApplyEffectCtrl.countMasks(patternId);

        // An empty color list gives a null item, while the mask values above are still built from
        // the whole list.
        TemplateItem item = colors.isEmpty() ? null : colors.get(0);
        onDisabled = new EyeContactApplyTask(this, config, item);
        modelType = MakeupSettings.getInstance().getPrimaryValue().value;
        colorLevel = MakeupSettings.getInstance().getSecondaryValue().value;
        sampleCount = MakeupSettings.getInstance().getTertiaryValue().value;
        // The buffer length comes from the tertiary setting read just above, so the buffer is
        // sized before preprocessing receives it.
        intermediateBuffer = new int[sampleCount];

        featureB = ApplyEffectCtrl.createProfiler("applyEffect EYE_CONTACT VENUS.PreprocessEyeContactModel time:: ").start();
        controller.venus.PreprocessEyeContactModel(
                intermediateBuffer,
                layerModel,
                layerModels,
                colorValues,
                maskSize,
                MakeupSettings.defaultIntensity(beautyMode),
                200,
                200,
                modelType,
                colorLevel
        );
        featureB.stop();

        featureA.stop();
    }

    @Override
    public void apply() {
        // Without preparation the eye contact feature is switched off and none of the stored
        // fields are read.
        if (!isPrepared()) {
            disableFeatures();
            return;
        }

        featureA = ApplyEffectCtrl.createProfiler("----- EYE_CONTACT configure spend time:: ").start();

        featureB = ApplyEffectCtrl.createProfiler("applyEffect EYE_CONTACT makeupLiveFilter.SetEyeContactIntermediate time:: ").start();
        // The model type, color level and intensity passed here are the same values given to
        // preprocessing; the first two come from fields set there.
        controller.liveFilter.setEyeContactIntermediate(
                intermediateBuffer,
                modelType,
                colorLevel,
                MakeupSettings.defaultIntensity(beautyMode)
        );
        featureB.stop();

        onDisabled.run();

        enableFeatures();

        featureA.stop();
    }
}
