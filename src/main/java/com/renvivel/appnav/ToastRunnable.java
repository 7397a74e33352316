/*
 * Shows a toast with the stored message and duration, first cancelling any toast still held in
 * Globals.toast so that only the newest stays on screen.
 */
package com.renvivel.appnav;

import android.widget.Toast;

final class ToastRunnable implements Runnable {

    final CharSequence message;
    final int duration;

    ToastRunnable(CharSequence message, int duration) {
        this.message = message;
        this.duration = duration;
    }

    @Override
    public void run() {
        if (Globals.toast != null) {
            Globals.toast.cancel();
        }
        Globals.toast = Toast.makeText(Globals.getAppContext(), message, duration);
        Globals.toast.show();
    }
}
