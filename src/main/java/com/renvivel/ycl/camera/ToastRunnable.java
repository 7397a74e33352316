/*
 * Shows a toast with the given message and duration, using the application context rather than an
 * activity.
 */
package com.renvivel.ycl.camera;

import android.widget.Toast;

import com.renvivel.appnav.Globals;

final class ToastRunnable implements Runnable {
    final CharSequence message;
    final int duration;

    ToastRunnable(CharSequence message, int duration) {
        this.message = message;
        this.duration = duration;
    }

    @Override
    public void run() {
        Toast.makeText(Globals.getAppContext(), message, duration).show();
    }
}
