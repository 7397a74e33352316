/*
 * Called on the compute thread when particles have changed since the last call.
 */
package com.pf.common.view.particle;

public interface UpdateListener {

    void onUpdate(ParticleSystem system);
}
