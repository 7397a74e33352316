/*
 * Owns the live particles and a Handler on a compute Looper, where particles start, resize and
 * stop. draw() reads the same list from the caller's thread, which the copy-on-write list allows
 * without locking. Frame updates set scheduled and post updateTask, and that task clears the flag
 * and notifies the listener.
 */
package com.pf.common.view.particle;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;

import com.pf.common.d.Checks;
import com.pf.common.utility.Log;

import java.util.Collection;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ParticleSystem {

    final Collection<ParticleAnimator> particles = new CopyOnWriteArrayList<ParticleAnimator>();

    final Runnable updateTask = new UpdateRunnable(this);

    final Handler handler;

    int width;
    int height;

    /**
     * True while an updateTask post is pending, so many particle updates in one pass lead to one
     * listener call.
     */
    boolean scheduled;

    UpdateListener listener;

    public ParticleSystem(Looper computeLooper) {
        Checks.requireNonNull(computeLooper, "computeLooper == null");

        if (computeLooper == Looper.getMainLooper()) {
            Log.debug("ParticleSystem", "Computing inside main thread may result in bad performance.");
        }

        handler = new ParticleHandler(this, computeLooper);
    }

    public ParticleSystem() {
        // Without a Looper argument, every such system shares the one background HandlerThread
        // from ThreadHolder.
        this(createLooper());
    }

    public void setSize(int width, int height) {
        // An unchanged size sends no message.
        if (this.width != width || this.height != height) {
            this.width = width;
            this.height = height;
            // Placed at the front of the queue so the resize is handled before messages already
            // waiting.
            handler.sendMessageAtFrontOfQueue(handler.obtainMessage(ParticleHandler.MSG_SIZE_CHANGED, this.width, this.height));
        }
    }

    public void setListener(UpdateListener listener) {
        this.listener = listener;
    }

    public void addParticle(Particle particle) {
        // The ParticleAnimator is built here, reading the current width and height, but it starts
        // only when the handler runs it.
        handler.post(new ParticleAnimator(this, particle));
    }

    public void draw(Canvas canvas, Paint paint) {
        for (ParticleAnimator animator : particles) {
            animator.particle.draw(canvas, paint);
        }
    }

    public void stop() {
        handler.sendEmptyMessage(ParticleHandler.MSG_STOP);
    }

    final void clearAll() {
        particles.clear();
        // A null token removes every pending callback and message on this handler.
        handler.removeCallbacksAndMessages(null);
    }

    public static Looper createLooper() {
        return ThreadHolder.thread.getLooper();
    }
}
