/*
 * Runs stop, end and resize commands on the system's compute thread.
 */
package com.pf.common.view.particle;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

@SuppressLint("HandlerLeak")
class ParticleHandler extends Handler {

    static final int MSG_STOP = 1;
    static final int MSG_END = 2;
    static final int MSG_SIZE_CHANGED = 3;

    final ParticleSystem system;

    public ParticleHandler(ParticleSystem system, Looper looper) {
        super(looper);
        this.system = system;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // cancel() leaves particles at their current frame and end() jumps them to their final
            // values; in both cases onAnimationEnd removes each one from the list and resets it.
            case MSG_STOP: {
                // Iterating the copy-on-write list uses a snapshot, so removals from
                // onAnimationEnd during the loop are allowed.
                for (ParticleAnimator animator : system.particles) {
                    animator.animator.cancel();
                }
                // clearAll also drops queued messages and posted tasks, including
                // ParticleAnimators that have not started yet.
                system.clearAll();
            }
            break;

            case MSG_END: {
                for (ParticleAnimator animator : system.particles) {
                    animator.animator.end();
                }
                system.clearAll();
            }
            break;

            case MSG_SIZE_CHANGED: {
                // The new size arrives in arg1 and arg2, as set by ParticleSystem.setSize.
                int width = msg.arg1;
                int height = msg.arg2;

                for (ParticleAnimator animator : system.particles) {
                    animator.particle.setSize(width, height);
                }
            }
            break;

            default:
                break;
        }
    }
}
