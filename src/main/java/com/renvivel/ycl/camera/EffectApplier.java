package com.renvivel.ycl.camera;

/**
 *         Represents an effect configuration that can be applied.
 */

public interface EffectApplier {
	/**
	 * Feature configurations disable their features instead when they were not prepared.
	 */
	void apply();
}
