/*
 * Carries one progress value and its source task as a Message object; WHAT_TRANSITION marks such
 * messages for ProgressHandler.
 */
package com.renvivel.ycl.network.downloader.task;

final /*package*/class ProgressMessage {
    public final ProgressReportingTask<?> task;
    public final double progress;
    public static final int WHAT_TRANSITION = 534;

    ProgressMessage(ProgressReportingTask<?> task, double progress) {
        this.task = task;
        this.progress = progress;
    }
}
