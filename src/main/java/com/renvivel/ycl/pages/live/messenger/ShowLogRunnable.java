/*
 * Runs on the UI thread after a send: it shows the debug scroll view, appends a timestamped line
 * for the sent message and posts a scroll to the bottom.
 */
package com.renvivel.ycl.pages.live.messenger;

import android.view.View;

import java.util.Date;

class ShowLogRunnable implements Runnable {
    final SendMessageTask mTask;

    ShowLogRunnable(SendMessageTask task) {
        mTask = task;
    }

    @Override
    public void run() {
        mTask.mOwner.mDebugScroll.setVisibility(View.VISIBLE);
        Date now = new Date();
        synchronized (LivePollingMessenger.sDateFormat) {
            mTask.mOwner.mDebugText.setText(mTask.mOwner.mDebugText.getText() + "\n[" + LivePollingMessenger.sDateFormat.format(now) + "] " + mTask.mMessage);
            // The scroll is posted instead of run now, so it happens after the view has taken in
            // the new text.
            mTask.mOwner.mDebugScroll.post(new ScrollDownRunnable(this));
        }
    }
}
