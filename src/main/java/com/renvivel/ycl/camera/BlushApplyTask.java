/*
 * A Runnable that, when run, calls applyValue on its BlushConfiguration with the builder and
 * template item it was constructed with.
 */
package com.renvivel.ycl.camera;

import com.renvivel.ycl.template.TemplateItem;

class BlushApplyTask implements Runnable{
	final BlushConfiguration owner;
	final EffectConfigBuilder builder;
	final TemplateItem item;

	BlushApplyTask(BlushConfiguration owner, EffectConfigBuilder builder, TemplateItem item) {
		this.owner = owner;
		this.builder = builder;
		this.item = item;
	}
	
	@Override
	public void run() {
		owner.applyValue(builder, item);	
	}
}
