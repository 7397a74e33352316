/*
 * Holds an eye shadow configuration and its request, so that running it later calls applyAll with
 * that same request.
 */
package com.renvivel.ycl.camera;

class EyeShadowRunnable implements Runnable {
  final EyeShadowConfiguration controller;
  final EffectConfigBuilder request;

  EyeShadowRunnable(EyeShadowConfiguration controller, EffectConfigBuilder request) {
    this.controller = controller;
    this.request = request;
  }

  @Override
  public void run() {
    controller.applyAll(request);
  }
}
