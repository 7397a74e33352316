/*
 * A Runnable that calls applyValue on its EyelinerConfiguration with the stored builder and first
 * template color, which is null for an empty color list.
 */
package com.renvivel.ycl.camera;

import com.renvivel.ycl.template.TemplateItem;

class EyelinerApplyTask implements Runnable {
	final EffectConfigBuilder builder;
	final TemplateItem item;
	final EyelinerConfiguration owner;

	EyelinerApplyTask(EyelinerConfiguration owner, EffectConfigBuilder builder, TemplateItem item) {
		this.owner = owner;
		this.builder = builder;
		this.item = item;
	}

	@Override
	public void run() {
		owner.applyValue(builder, item);
	}

}
