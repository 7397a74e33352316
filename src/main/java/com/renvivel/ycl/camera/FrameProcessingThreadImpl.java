/*
 * Connects the frame thread to LiveMakeupController. Before each frame it redoes eye-model setup
 * whenever the controller's initialized flag is clear, then forwards the frame to the controller's
 * processFrame. Setup sizes the eye models from the preview and pushes them to the filter under
 * renderLock and to Venus under its monitor. It then applies the starting effect and only
 * afterwards sets initialized.
 */
package com.renvivel.ycl.camera;

import android.graphics.PointF;

import com.renvivel.ycl.template.TemplateEffect;

class FrameProcessingThreadImpl extends FrameProcessingThread {
    final LiveMakeupController owner;

    public FrameProcessingThreadImpl(LiveMakeupController owner) {
        super("FrameProcessingHandlerThreadImpl");
        this.owner = owner;
    }

    @Override
    void processPending() {
        if (!owner.initialized.get()) {
            // Example: a 1280x720 preview gives dim 720 / 2 = 360 and irisDim 360 * 2 / 3 = 240.
            final int dim = Math.min(owner.previewSize.height, owner.previewSize.width) / 2;
            final int irisDim = dim * 2 / 3;
            final PointF[] eyeContourPoints = {
                    new PointF(142.0f, 143.5f),
                    new PointF(229.0f, 106.5f),
                    new PointF(316.5f, 143.5f),
                    new PointF(229.0f, 181.0f) };

            synchronized (owner.renderLock) {
                owner.makeupFilter.setEyeModelCommonInfo(450, 300, eyeContourPoints, dim, irisDim, 2);
                owner.makeupFilter.setEyeContactModelCommonInfo(200, 200);
            }
            synchronized (owner.venus) {
                owner.venus.InitialEyeModelCommonInfo(eyeContourPoints, 450, 300);
                owner.venus.InitialEyeContactModelCommonInfo(200, 200);
                owner.venus.GetEyeContactModelParameters(owner.previewSize.width, owner.previewSize.height, MakeupSettings.getInstance().getPrimaryValue(), MakeupSettings.getInstance().getSecondaryValue(), MakeupSettings.getInstance().getTertiaryValue());
            }
            initApplyEffect();
            owner.initialized.set(true);
        }
    }

    /**
     * Starts with the configured look when one is set, otherwise with the eye beauty modes, and
     * runs the resulting applier through the camera controller.
     */
    private void initApplyEffect() {
        final TemplateEffect templateEffect = MakeupSettings.getInstance().getBeautyTemplate();
        final EffectApplier applier;
        if (templateEffect != TemplateEffect.NONE) {
            applier = owner.applyEffectCtrl.featureForLook(templateEffect).build();
        }
        else {
            applier = owner.applyEffectCtrl.configurationsFor(ApplyEffectCtrl.eyeBeautyModes);
        }
        owner.context.runWithCallback(applier);
    }

    @Override
    void processFrame(FrameData prev) {
        owner.processFrame(prev);
    }
}
