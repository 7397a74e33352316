/*
 * Starts one HandlerThread when the class loads; it is shared by every ParticleSystem whose looper
 * comes from createLooper.
 */
package com.pf.common.view.particle;

import android.os.HandlerThread;

class ThreadHolder {

    static final HandlerThread thread;

    static {
        thread = new HandlerThread("ParticleSystem");
        thread.start();
    }
}
