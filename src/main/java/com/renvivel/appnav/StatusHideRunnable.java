/*
 * Runs on the UI thread, posted by StatusHideTask, and calls clearStatus on that task's activity.
 */
package com.renvivel.appnav;

class StatusHideRunnable implements Runnable {
    final StatusHideTask task;

    StatusHideRunnable(StatusHideTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        this.task.activity.clearStatus();
    }
}
