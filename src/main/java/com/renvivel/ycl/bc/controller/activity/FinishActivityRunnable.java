/*
 * Finishes the given YouTubeActivity when run, so that closing it can be posted or scheduled as a
 * Runnable.
 */
package com.renvivel.ycl.bc.controller.activity;

class FinishActivityRunnable implements Runnable {

    final YouTubeActivity activity;

    FinishActivityRunnable(YouTubeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
