/*
 * Defers a call to applyValue on the lipstick configuration, using the request and first color
 * item captured at prepare time; the item is null when the request had no colors.
 */
package com.renvivel.ycl.camera;

import com.renvivel.ycl.template.TemplateItem;

class LipStickRunnable implements Runnable {
  final LipStickConfiguration controller;
  final EffectConfigBuilder request;
  final TemplateItem item;

  LipStickRunnable(LipStickConfiguration controller, EffectConfigBuilder request, TemplateItem item) {
    this.controller = controller;
    this.request = request;
    this.item = item;
  }

  @Override
  public void run() {
    controller.applyValue(request, item);
  }
}
