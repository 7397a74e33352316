/*
 * Configures the live makeup filter's blush in two phases. apply(config) loads the mask bitmaps
 * for the pattern id, takes intensity and color from the first color entry, and stores them
 * together with a BlushApplyTask. apply() then pushes model, intensity and color to the
 * controller's live filter and runs that task if the base class reports the feature prepared;
 * otherwise it disables the feature. Profilers time each step.
 */
package com.renvivel.ycl.camera;

import android.graphics.Bitmap;

import com.torletro.clgpuimage.CLMakeupLiveFilter.MakeupLiveFeatures;
import com.renvivel.ycl.template.BeautyMode;
import com.renvivel.ycl.template.TemplateItem;

import java.util.List;

/** BLUSH feature configuration. */
final class BlushConfiguration extends ApplyEffectCtrl.FeatureConfiguration {
    private int colorValue;
    private Bitmap[] blushModels;
    private int blushIntensity;
    final ApplyEffectCtrl controller;

    BlushConfiguration(ApplyEffectCtrl controller) {
        super(controller, BeautyMode.BLUSH, MakeupLiveFeatures.BLUSH);
        this.controller = controller;
    }

    @Override
    public void apply(EffectConfigBuilder config) {
        super.validate(config);

        featureA = ApplyEffectCtrl.createProfiler("----- BLUSH prepare spend time:: ").start();
        String patternId = config.patternId;
        List colors = config.colors;
        featureB = ApplyEffectCtrl.createProfiler("applyEffect BLUSH getBlushModelImages time:: ").start();
        TemplateItem blushColor = null;

        Bitmap[] blushModels = ApplyEffectCtrl.loadMaskBitmaps(patternId);

        featureB.stop();
        int intensity = 0;
        int color = 0x00000000;
        // With an empty color list, blushColor stays null, so intensity and color both stay 0.
        if (!colors.isEmpty()) {
            blushColor = (TemplateItem) colors.get(0);
        }

        if (blushColor != null) {
            intensity = blushColor.getIntensity();
            color = blushColor.getColor();
        }

        // The task is kept in the inherited onDisabled field. apply() runs it only after the
        // filter has received model, intensity and color.
        this.onDisabled = new BlushApplyTask(this, config, blushColor);
        this.blushModels = blushModels;
        this.blushIntensity = intensity;
        this.colorValue = color;
        featureA.stop();
    }

    @Override
    public void apply() {
        // Without preparation, the feature is switched off instead of applying stored values.
        if (!super.isPrepared()) {
            super.disableFeatures();
        } else {
            featureA = ApplyEffectCtrl.createProfiler("----- BLUSH configure spend time:: ").start();
            featureB = ApplyEffectCtrl.createProfiler("applyEffect BLUSH makeupLiveFilter.SetBlushModel time:: ").start();
            controller.liveFilter.setBlushModel(this.blushModels);
            featureB.stop();
            featureB = ApplyEffectCtrl.createProfiler("applyEffect BLUSH makeupLiveFilter.SetBlushIntensity time:: ").start();
            controller.liveFilter.setBlushIntensity(blushIntensity);

            featureB.stop();
            featureB = ApplyEffectCtrl.createProfiler("applyEffect BLUSH makeupLiveFilter.SetBlushColor time:: ").start();

            controller.liveFilter.setBlushColor(this.colorValue);
            featureB.stop();
            this.onDisabled.run();
            super.enableFeatures();
            featureA.stop();
        }
    }
}
