/*
 * Prepares and installs the eyeliner effect in the same two phases as the eyelash configuration,
 * but loads its model through createEyeModel and preprocesses it with PreprocessEyelinerModel.
 * apply(EffectConfigBuilder) produces a width-by-height byte buffer and a color value. apply()
 * passes both to the live filter with the flag true and then false, runs the stored
 * EyelinerApplyTask and enables the feature.
 */
package com.renvivel.ycl.camera;

import com.torletro.clgpuimage.CLMakeupLiveFilter;
import com.renvivel.ycl.template.BeautyMode;
import com.renvivel.ycl.template.TemplateItem;

import java.util.List;

final class EyelinerConfiguration extends ApplyEffectCtrl.FeatureConfiguration {
    final ApplyEffectCtrl controller;
    private byte[] modelBytes;
    private int colorIndex;

    EyelinerConfiguration(ApplyEffectCtrl controller) {
        super(controller, BeautyMode.EYE_LINES, CLMakeupLiveFilter.MakeupLiveFeatures.EYELINER);
        this.controller = controller;
    }

    @Override
    public void apply(EffectConfigBuilder config) {
        // validate basic information
        validate(config);

        featureA = ApplyEffectCtrl.createProfiler("----- EYE_LINES prepare spend time:: ").start();
        final String patternId = config.patternId;
        final List<TemplateItem> colors = config.colors;

        // step 1 loading required source Model
        featureB = ApplyEffectCtrl.createProfiler("applyEffect EYE_LINES getEyeLinerModel time:: ").start();
        EyeModel model = ApplyEffectCtrl.createEyeModel(patternId);
        featureB.stop();

        final byte[][] bytes = model.images;
        final int length = bytes.length;
        // The buffer holds one byte per model pixel; for example, 64 by 32 gives 2048 bytes.
        // length is the count of source images.
        final int size = model.width * model.height;
        byte[] modelBytes = new byte[size];

        final TemplateItem color = colors.isEmpty() ? null : colors.get(0);
        // Both the color value and the intensity come from the first item only and fall back to 0
        // when colors is empty.
        final int colorIndex = color == null ? 0 : colors.get(0).getColor();
        final int pixelIndex = color == null ? 0 : colors.get(0).getIntensity();

        TemplateItem item = colors.isEmpty() ? null : colors.get(0);
        onDisabled = new EyelinerApplyTask(this, config, item);

        // step 2 pre-processing
        featureB = ApplyEffectCtrl.createProfiler("applyEffect VENUS.PreprocessEyelinerModel time:: ").start();
        controller.venus.PreprocessEyelinerModel(modelBytes, bytes, colorIndex, pixelIndex, length,
                model.width, model.height);
        featureB.stop();

        this.modelBytes = modelBytes;
        this.colorIndex = colorIndex;

        featureA.stop();
    }

    @Override
    public void apply() {
        // An unprepared configuration only disables the eyeliner feature and returns without
        // touching the live filter.
        if (!isPrepared()) {
            disableFeatures();
            return;
        }

        featureA = ApplyEffectCtrl.createProfiler("----- EYE_LINES configure spend time:: ").start();

        featureB = ApplyEffectCtrl.createProfiler("applyEffect makeupLiveFilter.SetEyelinerModelIntermediateAndColor(true) time:: ").start();
        controller.liveFilter.setEyelinerModelIntermediateAndColor(true, modelBytes, colorIndex);
        featureB.stop();

        featureB = ApplyEffectCtrl.createProfiler("applyEffect makeupLiveFilter.SetEyelinerModelIntermediateAndColor(false) time:: ").start();
        // Both calls pass the same buffer and color and differ only in the boolean flag.
        controller.liveFilter.setEyelinerModelIntermediateAndColor(false, modelBytes, colorIndex);
        featureB.stop();

        onDisabled.run();

        enableFeatures();

        featureA.stop();
    }
}
