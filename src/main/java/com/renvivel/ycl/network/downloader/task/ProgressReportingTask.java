/*
 * Adds progress reporting to Task. Worker code calls reportProgress, which records a Running state
 * and posts a ProgressMessage to one handler that all tasks share on the main looper, where each
 * listener is called. pendingMessages remembers posted messages so that clearPendingProgress can
 * withdraw undelivered ones. Both lists are guarded by the task's own monitor.
 */
package com.renvivel.ycl.network.downloader.task;

import android.os.Looper;
import android.os.Message;

import com.renvivel.ycl.network.downloader.DownloadingState;
import com.renvivel.ycl.network.downloader.Progress;
import com.renvivel.ycl.network.downloader.ProgressListener;

import java.util.ArrayList;
import java.util.List;

public abstract class ProgressReportingTask<Result> extends Task<Result> {
    public static final ProgressListener noOpListener = new NoOpProgressListener();

    private static final ProgressHandler handler = new ProgressHandler(Looper.getMainLooper());

    private DownloadingState state = new DownloadingState(DownloadingState.State.Waiting, DownloadingState.initialProgress);
    protected final List<ProgressListener> listeners = new ArrayList<ProgressListener>();
    private final List<ProgressMessage> pendingMessages = new ArrayList<ProgressMessage>();

    final void setState(DownloadingState state) {
        this.state = state;
    }

    protected List<ProgressListener> getListeners() {
        synchronized (this) {
            // Returns a copy taken under the lock, so the main-thread loop can iterate while the
            // listener list changes.
            return new ArrayList<ProgressListener>(listeners);
        }
    }

    protected final void reportProgress(double progress) {
        // Once the future is cancelled or completed, further progress is dropped and nothing is
        // posted.
        if (future.isCancelled() || future.isDone()) {
            return;
        }

        // Report transition progress state.
        final Progress p = new Progress((long) progress, 0);
        setState(new DownloadingState(DownloadingState.State.Running, p));

        // Report transition progress to the listeners on the main thread.
        final ProgressMessage pm = new ProgressMessage(this, progress);
        synchronized (this) {
            pendingMessages.add(pm);
        }
        // Passing pm as obj lets removeMessages later match this exact message by identity.
        final Message msg = handler.obtainMessage(ProgressMessage.WHAT_TRANSITION, pm);
        msg.sendToTarget();
    }

    protected final void clearPendingProgress() {
        // The handler is shared, so only this task's queued progress messages are removed.
        synchronized (this) {
            for (ProgressMessage pm : pendingMessages) {
                handler.removeMessages(ProgressMessage.WHAT_TRANSITION, pm);
            }
            pendingMessages.clear();
        }

    }

}
