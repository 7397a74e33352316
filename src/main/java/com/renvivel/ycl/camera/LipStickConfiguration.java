/*
 * Prepares and pushes lipstick settings in two phases. apply(request) reads the first template
 * item's colors and intensity, picks a blend mode from the pattern id, and stores a
 * LipStickProfile. The no-argument apply() sets the live filter color, then sets the profile and
 * intensity while holding the shared venus object's lock. When not prepared, it disables the
 * feature instead.
 */
package com.renvivel.ycl.camera;

import com.torletro.clgpuimage.CLMakeupLiveFilter.MakeupLiveFeatures;
import com.torletro.clgpuimage.CLMakeupLiveLipStickFilter.BlendMode;
import com.torletro.clgpuimage.CLMakeupLiveLipStickFilter.LipStickProfile;
import com.renvivel.ycl.template.BeautyMode;
import com.renvivel.ycl.template.TemplateItem;
import com.renvivel.ycl.template.UIDataType;
import com.renvivel.ycl.template.UIDataType.SourceType;

import java.util.List;

final class LipStickConfiguration extends ApplyEffectCtrl.FeatureConfiguration {
  private int[] lipColorRgb;
  private LipStickProfile profile;
  private int intensity;
  final ApplyEffectCtrl controller;

  LipStickConfiguration(ApplyEffectCtrl controller) {
    super(controller, BeautyMode.LIP_STICK, MakeupLiveFeatures.LIPSTICK);
    this.controller = controller;
  }

  @Override
  public void apply(EffectConfigBuilder request) {
    validate(request);

    featureA = ApplyEffectCtrl.createProfiler("----- LIP_STICK prepare spend time:: ").start();
    {
      String patternId = request.patternId;
      List<TemplateItem> colors = request.colors;

      // Only the first item is used; with an empty list the colors stay {0, 0, 0}, the intensity
      // stays 0 and the runnable receives null.
      TemplateItem colorItem = !colors.isEmpty() ? colors.get(0) : null;
      int intensity = 0;

      // Slot order is secondary color, secondary intensity, main color; the profile and
      // setLipstickColor read them back by index.
      int[] lipColorRgb = new int[3];
      if (colorItem != null) {
        intensity = colorItem.getIntensity();
        // Set the lip color.
        lipColorRgb[0] = colorItem.getSecondaryColor();
        lipColorRgb[1] = colorItem.getSecondaryIntensity();
        lipColorRgb[2] = colorItem.getColor();
      }

      onDisabled = new LipStickRunnable(this, request, colorItem);
      int mode = 0;

      // The blend mode is the position of the pattern among the default ids.
      List<String> lipModeIds = UIDataType.getInstance().getIds(beautyMode, SourceType.DEFAULT);
      // An unmatched pattern id leaves mode 0; if the id is third in the default list, mode is 2.
      for (int i = 0; i < lipModeIds.size(); i++) {
        if (lipModeIds.get(i).equals(patternId)) {
          mode = i;
          break;
        }
      }

      this.lipColorRgb = lipColorRgb;
      this.profile = new LipStickProfile(BlendMode.values()[mode], lipColorRgb[2], lipColorRgb[0], lipColorRgb[1]);
      this.intensity = intensity;
    }
    featureA.stop();
  }

  @Override
  public void apply() {
    if (!isPrepared()) {
      disableFeatures();
    } else {
      featureA = ApplyEffectCtrl.createProfiler("----- LIP_STICK configure spend time:: ").start();
      {
        featureB = ApplyEffectCtrl.createProfiler("applyEffect LIPSTICK makeupLiveFilter.SetLipstickColor time:: ").start();
        controller.liveFilter.setLipstickColor(lipColorRgb[2]);
        featureB.stop();
        // Holding the venus monitor keeps other code that synchronizes on it from running between
        // the profile and intensity calls.
        synchronized (controller.venus) {
          featureB = ApplyEffectCtrl.createProfiler("applyEffect LIPSTICK VENUS.SetLipstickProfile time:: ").start();
          controller.venus.SetLipstickProfile(profile);
          featureB.stop();
          featureB = ApplyEffectCtrl.createProfiler("applyEffect LIPSTICK VENUS.SetLipstickIntensity time:: ").start();
          controller.venus.SetLipstickIntensity(intensity);
          featureB.stop();
        }

        // Runs LipStickRunnable, which calls applyValue(request, item) with the item captured at
        // prepare time.
        onDisabled.run();
      }
      this.enableFeatures();
      featureA.stop();
    }
  }
}
