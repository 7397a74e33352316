/*
 * Binds one particle to its animator inside a ParticleSystem. It is built on the caller's thread
 * and posted to the system handler, whose run() starts the animator and adds it to the live list.
 * Each frame updates the particle and posts at most one pending update task. When the animation
 * ends, it leaves the list and resets the particle.
 */
package com.pf.common.view.particle;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import com.pf.common.d.Checks;

class ParticleAnimator extends AnimatorListenerAdapter
        implements ValueAnimator.AnimatorUpdateListener, Runnable {

    final ParticleSystem system;

    final Particle particle;
    final ValueAnimator animator;

    ParticleAnimator(ParticleSystem system, Particle particle) {

        this.system = system;

        ValueAnimator animator = Checks.requireNonNull(Checks.requireNonNull(particle, "particle == null").createAnimator());

        // A started animator is rejected because run() starts it later on the compute thread.
        if (animator.isStarted()) {
            throw new IllegalArgumentException("valueAnimator is started already.");
        }

        this.animator = animator;
        this.particle = particle;

        this.particle.setSize(system.width, system.height);
        this.animator.addListener(this);
        this.animator.addUpdateListener(this);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        system.particles.remove(this);
        particle.reset();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        this.particle.onAnimationUpdate(animation);

        // The scheduled flag merges many particle frames into one queued updateTask until
        // UpdateRunnable clears it.
        if (!system.scheduled) {
            system.handler.post(system.updateTask);
            system.scheduled = true;
        }
    }

    @Override
    public void run() {
        animator.start();
        system.particles.add(this);
    }
}
