/*
 * Pairs a task's lifecycle State (Waiting, Running or None) with a Progress; initialProgress, 0 of
 * 1, is the shared starting value.
 */
package com.renvivel.ycl.network.downloader;

public class DownloadingState {
    public static final Progress initialProgress = new Progress(0, 1);
    private final State state;
    private final Progress progress;

    public DownloadingState(State state, Progress progress) {
        this.state = state;
        this.progress = progress;
    }

    private static String TAG = "DownloadingState";

    public static enum State {
        Waiting, Running, None
    }

}
