/*
 * Quits the looper of the thread that runs it; CameraHandler posts it to its own handler to stop
 * the camera thread.
 */
package com.renvivel.ycl.camera;

import android.os.Looper;

class QuitLooperRunnable implements Runnable {
    final CameraHandler handlerThread;

    QuitLooperRunnable(CameraHandler handlerThread) {
        this.handlerThread = handlerThread;
    }

    @Override
    public void run() {
        Looper.myLooper().quit();
    }
}
