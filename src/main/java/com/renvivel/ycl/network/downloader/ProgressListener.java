package com.renvivel.ycl.network.downloader;

/**
 * ProgressHandler calls this on the main thread, once for each value a task reports.
 */
public interface ProgressListener {
    /**
     * Callback for reporting progress from the download task.
     *
     * @param progress The progress value, normally between 0.0 and 1.0.
     */
    void onProgress(double progress);
}
