/*
 * Prepares eye shadow data in two phases. apply(request) loads the bright bitmap and the model for
 * the request's pattern. It runs the native preprocessing for the primary masks, and again for the
 * secondary masks when the model has them. It then stores the resulting color, alpha and mask
 * buffers in fields. The no-argument apply() later pushes those stored buffers to the live filter,
 * so it depends on a prior prepare; when not prepared it disables the feature instead. Each stage
 * is timed with the profilers held in featureA and featureB.
 */
package com.renvivel.ycl.camera;

import android.graphics.Bitmap;
import android.hardware.Camera;

import com.torletro.clgpuimage.CLMakeupLiveFilter.MakeupLiveFeatures;
import com.pf.common.d.Checks;
import com.renvivel.ycl.template.BeautyMode;
import com.renvivel.ycl.template.TemplateItem;

import java.util.List;

final class EyeShadowConfiguration extends ApplyEffectCtrl.FeatureConfiguration {
  /**
   * Prepared buffers read by the no-argument apply(); the secondary ones stay null when the model
   * has no second pass.
   */
  private int[] primaryColors;
  private byte[] primaryAlpha;
  private byte[] primaryMask;
  private boolean hasSecondPass;
  private int[] secondaryColors;
  private byte[] secondaryAlpha;
  private byte[] secondaryMask;
  final ApplyEffectCtrl controller;

  EyeShadowConfiguration(ApplyEffectCtrl controller) {
    super(controller, BeautyMode.EYE_SHADOW, MakeupLiveFeatures.EYESHADOW);
    this.controller = controller;
  }

  @Override
  public void apply(EffectConfigBuilder request) {
    validate(request);

    featureA = ApplyEffectCtrl.createProfiler("----- EYE_SHADOW prepare spend time:: ").start();
    // The preview size sets the face area dimensions computed below.
    Camera.Size sourceInfo = Checks.requireNonNull(this.controller.config.getPreviewSize(), "preview_size is null!!!");
    {
      featureB = ApplyEffectCtrl.createProfiler("applyEffect EYE_SHADOW loadImage time:: ").start();
      Bitmap bitmap = Checks.requireNonNull(ApplyEffectCtrl.loadBrightBitmap(), "bright_image is null!!!");
      featureB.stop();

      String patternId = request.patternId;
      List<TemplateItem> colors = request.colors;

      // The runnable calls applyAll with this same request; it is run at the end of the configure
      // phase.
      onDisabled = new EyeShadowRunnable(this, request);

      // VENUS.GetEyeshadowModel
      {
        featureB = ApplyEffectCtrl.createProfiler("applyEffect EYE_SHADOW getEyeShadowModel time:: ").start();
        EyeShadowModel eyeModel = ApplyEffectCtrl.buildEyeModelData(patternId);
        featureB.stop();

        byte[][] primaryMasks = eyeModel.primaryMasks;
        int primary_mask_num = primaryMasks.length;
        // One int per mask pixel, passed to the native preprocessing.
        int[] primary_colors = new int[eyeModel.maskWidth * eyeModel.maskHeight];

        // Despite the names, primary_red holds each item's color and primary_green its intensity,
        // one entry per template item.
        int[] primary_red = new int[colors.size()];
        int[] primary_green = new int[colors.size()];
        for (int i = 0; i < colors.size(); i++) {
          primary_red[i] = colors.get(i).getColor();
          primary_green[i] = colors.get(i).getIntensity();
        }

        // Example: a 1280x720 preview gives height min(720, 1280) / 2 = 360 and width 2 * 360 / 3
        // = 240.
        int face_area_height = Math.min(sourceInfo.height, sourceInfo.width) / 2;
        int face_area_width = 2 * face_area_height / 3;
        int[] mask_nums = new int[primary_mask_num];
        // One entry per primary mask; masks beyond the number of color items get 0.
        for (int i = 0; i < primary_mask_num; i++) {
          if (i >= colors.size()) {
            mask_nums[i] = 0;
          } else {
            mask_nums[i] = colors.get(i).getMaskNumber();
          }
        }

        int map_level = 2;
        int bufferSize = 0;
        // Each level halves both sides; with 240x360 this is 86400 + 21600 = 108000 bytes per
        // buffer.
        for (int i = 0; i < map_level; i++) {
          bufferSize += (face_area_width >> i) * (face_area_height >> i);
        }
        byte[] primary_eyeshadow_alpha = new byte[bufferSize];
        byte[] primary_eyeshadow_mask = new byte[bufferSize];

        int source_width = bitmap.getWidth();
        int source_height = bitmap.getHeight();

        // ExtractBitmapAlphaValue
        featureB = ApplyEffectCtrl.createProfiler("applyEffect EYE_SHADOW ExtractBitmapAlphaValue time:: ").start();
        byte[] originalAlpha = EyeModel.getAlphaBytes(bitmap);
        featureB.stop();

        featureB = ApplyEffectCtrl.createProfiler("applyEffect EYE_SHADOW VENUS.PreprocessEyeshadowModel time:: ").start();
        // The freshly allocated primary_colors, alpha and mask arrays go in here and are stored
        // afterwards as the prepared primary data.
        this.controller.venus.PreprocessEyeshadowModel(
                primary_colors,
                primaryMasks,
                primary_red,
                primary_green,
                primary_mask_num,
                eyeModel.maskWidth,
                eyeModel.maskHeight,
                face_area_height,
                face_area_width,
                mask_nums,
                map_level,
                source_width,
                source_height,
                originalAlpha,
                primary_eyeshadow_alpha,
                primary_eyeshadow_mask);
        featureB.stop();

        byte[][] secondaryMasks;
        int secondary_mask_num;
        int[] secondary_colors = null;
        byte[] secondary_eyeshadow_alpha = null;
        byte[] secondary_eyeshadow_mask = null;

        // The second pass reuses the same colors, intensities, mask numbers and bitmap alpha; only
        // the masks differ, and its buffers are sized to match the primary ones.
        if (eyeModel.hasSecondary) {
          secondaryMasks = eyeModel.secondaryMasks;
          secondary_mask_num = secondaryMasks.length;
          secondary_colors = new int[primary_colors.length];
          secondary_eyeshadow_alpha = new byte[primary_eyeshadow_alpha.length];
          secondary_eyeshadow_mask = new byte[primary_eyeshadow_mask.length];
          this.controller.venus.PreprocessEyeshadowModel(
                  secondary_colors,
                  secondaryMasks,
                  primary_red,
                  primary_green,
                  secondary_mask_num,
                  eyeModel.maskWidth,
                  eyeModel.maskHeight,
                  face_area_height,
                  face_area_width,
                  mask_nums,
                  map_level,
                  source_width,
                  source_height,
                  originalAlpha,
                  secondary_eyeshadow_alpha,
                  secondary_eyeshadow_mask);
        }

        // Fields are assigned together only after the native calls have returned.
        hasSecondPass = eyeModel.hasSecondary;
        primaryColors = primary_colors;
        primaryAlpha = primary_eyeshadow_alpha;
        primaryMask = primary_eyeshadow_mask;
        secondaryColors = secondary_colors;
        secondaryAlpha = secondary_eyeshadow_alpha;
        secondaryMask = secondary_eyeshadow_mask;
      }
    }
    featureA.stop();
  }

  @Override
  public void apply() {
    if (!isPrepared()) {
      disableFeatures();
    } else {
      featureA = ApplyEffectCtrl.createProfiler("----- EYE_SHADOW configure spend time:: ").start();
      {
        featureB = ApplyEffectCtrl.createProfiler("applyEffect EYE_SHADOW makeupLiveFilter.SetEyeshadowIntermediate(true) time:: ").start();
        // The true slot always gets the primary buffers; the false slot gets the secondary
        // buffers, or the primary ones again when there is no second pass, so both slots receive
        // data.
        controller.liveFilter.setEyeshadowIntermediate(true, primaryColors, primaryAlpha, primaryMask);
        featureB.stop();

        featureB = ApplyEffectCtrl.createProfiler("applyEffect EYE_SHADOW makeupLiveFilter.SetEyeshadowIntermediate(false) time:: ").start();
        if (hasSecondPass) {
          controller.liveFilter.setEyeshadowIntermediate(false, secondaryColors, secondaryAlpha, secondaryMask);
        } else {
          controller.liveFilter.setEyeshadowIntermediate(false, primaryColors, primaryAlpha, primaryMask);
        }
        featureB.stop();

        // Runs EyeShadowRunnable, which calls applyAll(request) on this configuration.
        onDisabled.run();
      }
      this.enableFeatures();
      featureA.stop();
    }
  }
}
