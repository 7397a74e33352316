/*
 * Configures teeth whitening only through the no-argument apply(), because the request-taking
 * apply always throws UnsupportedOperationException. If the feature is prepared, it runs
 * onDisabled before enabling the features; otherwise it disables them.
 */
package com.renvivel.ycl.camera;

import com.torletro.clgpuimage.CLMakeupLiveFilter.MakeupLiveFeatures;
import com.renvivel.ycl.template.BeautyMode;

final class TeethWhitenConfiguration extends ApplyEffectCtrl.FeatureConfiguration {
  final ApplyEffectCtrl controller;

  TeethWhitenConfiguration(ApplyEffectCtrl controller) {
    super(controller, BeautyMode.TEETH_WHITENER, MakeupLiveFeatures.TEETH_WHITEN);
    this.controller = controller;
  }

  @Override
  public void apply(EffectConfigBuilder request) {
    throw new UnsupportedOperationException("TeethWhitenConfiguration");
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
