/*
 * Runs on the looper it is given. For a WHAT_TRANSITION message, it passes the carried progress
 * value to each listener of the task that sent it, and it ignores other message codes.
 */
package com.renvivel.ycl.network.downloader.task;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.renvivel.ycl.network.downloader.ProgressListener;

/*package*/class ProgressHandler extends Handler {
    public ProgressHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
        final ProgressMessage progressMessage = (ProgressMessage) msg.obj;
        switch (msg.what) {
            case ProgressMessage.WHAT_TRANSITION:
                // Iterates a copy from getListeners, so changes to the listener list during
                // dispatch do not disturb the loop.
                for (ProgressListener listener : progressMessage.task.getListeners()) {
                    listener.onProgress(progressMessage.progress);
                }
                break;
            default:
                break;
        }
    }
}
