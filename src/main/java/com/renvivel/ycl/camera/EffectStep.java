/*
 * Declares one step that applies its settings to an EffectConfigBuilder request.
 */
package com.renvivel.ycl.camera;

interface EffectStep {
  void apply(EffectConfigBuilder request);
}
