/*
 * Prepares and installs the eyebrow effect, which drives both the EYEBROW and EYEBROW_TRIMMING
 * features. apply(EffectConfigBuilder) checks the builder, decides whether the original eyebrow
 * mode applies, picks the color, and loads a mask bitmap and landmark points for the pattern.
 * apply() then sends the landmarks to venus and the image, top point and color to the live filter.
 * After that it runs the stored EyebrowApplyTask and enables the features.
 */
package com.renvivel.ycl.camera;

import android.graphics.Bitmap;
import android.graphics.PointF;

import com.torletro.clgpuimage.CLMakeupLiveFilter;
import com.renvivel.ycl.template.BeautyMode;
import com.renvivel.ycl.template.TemplateItem;
import com.renvivel.ycl.template.UIDataType;

import java.util.List;

final class EyebrowConfiguration extends ApplyEffectCtrl.FeatureConfiguration {

    final ApplyEffectCtrl controller;
    private int colorValue;
    private PointF[] modelPoints;
    private Bitmap modelImage;


    EyebrowConfiguration(ApplyEffectCtrl controller) {
        super(controller, BeautyMode.EYE_BROW,
                CLMakeupLiveFilter.MakeupLiveFeatures.EYEBROW,
                CLMakeupLiveFilter.MakeupLiveFeatures.EYEBROW_TRIMMING);
        this.controller = controller;
    }

    @Override
    public void apply(EffectConfigBuilder config) {
        validate(config);
        // Builders start both values at -1, so a builder on which setLookVersion or
        // setHiddenIntensity was never called is rejected here.
        if (config.lookVersion < 0 || config.hiddenIntensity < 0) {
            throwInvalid(config);
        }
        featureA = ApplyEffectCtrl.createProfiler("----- EYE_BROW prepare spend time:: ").start();
        final String patternId = config.patternId;
        final List<TemplateItem> colors = config.colors;
        final boolean originalMode = ApplyEffectCtrl.isOriginalEyebrowMode(config.hiddenIntensity, patternId);
        // With no colors, a TemplateItem built from 0 is used; in original mode its color is then
        // replaced with the ORIGINAL eyebrow color.
        final TemplateItem color = colors.isEmpty() ?
                new TemplateItem(0) : new TemplateItem(colors.get(0));
        if (originalMode) {
            color.setColor(UIDataType.EyebrowMode.ORIGINAL.getColor());
        }
        onDisabled = new EyebrowApplyTask(this, config, color, originalMode);

        featureB = ApplyEffectCtrl.createProfiler("applyEffect EYE_BROW getEyebrowModelImage time:: ").start();
        modelImage = ApplyEffectCtrl.loadFirstMaskBitmap(patternId);
        featureB.stop();
        featureB = ApplyEffectCtrl.createProfiler("applyEffect EYE_BROW getEyebrowModelPoints time:: ").start();
        this.modelPoints = ApplyEffectCtrl.getMaskLandmarks(patternId);
        featureB.stop();
        this.colorValue = color.getColor();
        featureA.stop();
    }

    @Override
    public void apply() {
        if (!isPrepared()) {
            disableFeatures();
            return;
        }
        featureA = ApplyEffectCtrl.createProfiler("----- EYE_BROW configure spend time:: ").start();

        // The venus model is set while holding that object's monitor, so it cannot interleave with
        // other blocks synchronized on the same venus instance.
        synchronized (controller.venus) {

            featureB = ApplyEffectCtrl.createProfiler("applyEffect EYE_BROW VENUS.SetEyebrowModel time:: ").start();
            controller.venus.SetEyebrowModel(modelPoints);
            featureB.stop();
        }

        featureB = ApplyEffectCtrl.createProfiler("applyEffect EYE_BROW makeupLiveFilter.SetEyebrowModel time:: ").start();
        controller.liveFilter.setEyebrowModel(modelImage);
        featureB.stop();

        featureB = ApplyEffectCtrl.createProfiler("applyEffect EYE_BROW makeupLiveFilter.SetEyebrowModelTop time:: ").start();
        // Index 1 of the landmarks is used as the top point, so the pattern must yield at least
        // two landmarks or this throws.
        controller.liveFilter.setEyebrowModelTop(modelPoints[1]);
        featureB.stop();

        featureB = ApplyEffectCtrl.createProfiler("applyEffect EYE_BROW makeupLiveFilter.SetEyebrowColor time:: ").start();
        controller.liveFilter.setEyebrowColor(colorValue);
        featureB.stop();

        onDisabled.run();

        enableFeatures();

        featureA.stop();
    }
}
