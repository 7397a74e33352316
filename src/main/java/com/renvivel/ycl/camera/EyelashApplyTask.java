/*
 * A Runnable that calls applyValue on its EyelashConfiguration with the stored builder and first
 * template color, or null when the color list was empty.
 */
package com.renvivel.ycl.camera;

import com.renvivel.ycl.template.TemplateItem;

class EyelashApplyTask implements Runnable{
	final EffectConfigBuilder builder;
	final TemplateItem item;
	final EyelashConfiguration owner;

	EyelashApplyTask(EyelashConfiguration owner, EffectConfigBuilder builder, TemplateItem item) {
		this.owner = owner;
		this.builder = builder;
		this.item = item;
	}

	@Override
	public void run() {
		owner.applyValue(builder, item);
	}
}
