/*
 * A Runnable that calls applyValue on its EyebrowConfiguration and then sets the manager's global
 * intensity. In original mode it uses the ORIGINAL eyebrow mode intensity; otherwise it uses the
 * builder's hidden intensity.
 */
package com.renvivel.ycl.camera;

import com.renvivel.ycl.template.TemplateItem;
import com.renvivel.ycl.template.UIDataType;

class EyebrowApplyTask  implements Runnable{
    final EffectConfigBuilder builder;
	final TemplateItem item;
    final EyebrowConfiguration owner;
	final boolean originalMode;
	
	EyebrowApplyTask(EyebrowConfiguration owner, EffectConfigBuilder builder, TemplateItem item, boolean originalMode){
		this.owner = owner;
		this.builder = builder;
		this.item = item;
		this.originalMode = originalMode;
	}

	@Override
	public void run() {
		owner.applyValue(builder, item);	
		owner.controller.manager.setGlobalIntensity(originalMode ? UIDataType.EyebrowMode.ORIGINAL.getIntensity() : builder.hiddenIntensity);
	}
}
