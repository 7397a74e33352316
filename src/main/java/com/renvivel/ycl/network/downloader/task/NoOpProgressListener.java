/*
 * ProgressListener whose onProgress ignores every value, exposed as
 * ProgressReportingTask.noOpListener.
 */
package com.renvivel.ycl.network.downloader.task;

import com.renvivel.ycl.network.downloader.ProgressListener;

/*package*/final class NoOpProgressListener implements ProgressListener {
    @Override
    public void onProgress(double progress) {
        // Empty.
    }
}
