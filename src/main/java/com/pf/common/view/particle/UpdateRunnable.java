/*
 * Posted by particle updates; it clears the scheduled flag first so updates that arrive during
 * onUpdate can post another run.
 */
package com.pf.common.view.particle;

class UpdateRunnable implements Runnable {

    final ParticleSystem system;

    UpdateRunnable(ParticleSystem system) {
        this.system = system;
    }

    @Override
    public void run() {
        system.scheduled = false;
        if (system.listener != null) {
            system.listener.onUpdate(system);
        }
    }
}
