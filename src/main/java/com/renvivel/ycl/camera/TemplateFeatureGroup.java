/*
 * Applies a whole template. The constructor checks the template and builds its task list through
 * controller.buildConfigurations. apply() resets the shared manager, records the template's guid
 * and version, runs every task in order, and finally records the template itself.
 */
package com.renvivel.ycl.camera;

import com.pf.common.d.Checks;
import com.renvivel.ycl.template.TemplateEffect;

final class TemplateFeatureGroup extends CompositeFeature {
  final ApplyEffectCtrl controller;
  private final TemplateEffect template;

  TemplateFeatureGroup(ApplyEffectCtrl controller, TemplateEffect template) {
    super(controller.buildConfigurations(Checks.requireNonNull(template)));
    this.controller = controller;
    this.template = template;
  }

  @Override
  public void apply() {
    controller.manager.reset();

    controller.manager.setSourceId(template.getGuid());
    controller.manager.setSourceRatio(template.getVersion());
    super.apply();

    // The template is recorded only after every task has run without throwing.
    controller.manager.setBeautyTemplate(template);
  }
}
