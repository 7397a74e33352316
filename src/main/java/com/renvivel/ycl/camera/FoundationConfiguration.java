/*
 * Configures foundation only through the no-argument apply(). The request-taking apply always
 * throws UnsupportedOperationException, so it never prepares anything here. When prepared, it runs
 * onDisabled and then enables the features; otherwise it disables them.
 */
package com.renvivel.ycl.camera;

import com.torletro.clgpuimage.CLMakeupLiveFilter.MakeupLiveFeatures;
import com.renvivel.ycl.template.BeautyMode;

final class FoundationConfiguration extends ApplyEffectCtrl.FeatureConfiguration {
  final ApplyEffectCtrl controller;

  FoundationConfiguration(ApplyEffectCtrl controller) {
    super(controller, BeautyMode.SKIN_TONER, MakeupLiveFeatures.FOUNDATION);
    this.controller = controller;
  }

  @Override
  public void apply(EffectConfigBuilder request) {
    throw new UnsupportedOperationException("FoundationConfiguration");
  }

  @Override
  public void apply() {
    if (!isPrepared()) {
      disableFeatures();
    } else {
      onDisabled.run();
      this.enableFeatures();
    }
  }
}
