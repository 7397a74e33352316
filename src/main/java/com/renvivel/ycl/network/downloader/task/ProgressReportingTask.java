package com.renvivel.ycl.network.downloader.task;

import android.os.Looper;
import android.os.Message;

import com.renvivel.ycl.network.downloader.DownloadingState;
import com.renvivel.ycl.network.downloader.Progress;
import com.renvivel.ycl.network.downloader.ProgressListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Progress values are posted to listeners on the main thread through one handler shared by all
 * tasks.
 */
public abstract class ProgressReportingTask<Result> extends Task<Result> {
    public static final ProgressListener noOpListener = new NoOpProgressListener();

    private static final ProgressHandler handler = new ProgressHandler(Looper.getMainLooper());

    private DownloadingState state = new DownloadingState(DownloadingState.State.Waiting, DownloadingState.initialProgress);
    protected final List<ProgressListener> listeners = new ArrayList<ProgressListener>();

    final void setState(DownloadingState state) {
        this.state = state;
    }

    /**
     * The copy is taken under the task's lock, so the main thread iterates a snapshot.
     */
    protected List<ProgressListener> getListeners() {
        synchronized (this) {
            return new ArrayList<ProgressListener>(listeners);
        }
    }

    protected final void reportProgress(double progress) {
        // Once the future is cancelled or done, later progress is dropped.
        if (future.isCancelled() || future.isDone()) {
            return;
        }

        // Report transition progress state.
        final Progress p = new Progress((long) progress, 0);
        setState(new DownloadingState(DownloadingState.State.Running, p));

        // Report transition progress to the listeners on the main thread.
        final Message msg = handler.obtainMessage(ProgressMessage.WHAT_TRANSITION, new ProgressMessage(this, progress));
        msg.sendToTarget();
    }

    protected final void clearPendingProgress() {
        // The handler is shared and matches only on the message code. This drops queued progress
        // messages of every task, not just this one.
        handler.removeMessages(ProgressMessage.WHAT_TRANSITION);

    }

}
