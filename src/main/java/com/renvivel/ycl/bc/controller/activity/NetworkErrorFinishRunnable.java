/*
 * Dialog action for CircleListener's general load error: it finishes the activity the listener
 * belongs to.
 */
package com.renvivel.ycl.bc.controller.activity;

class NetworkErrorFinishRunnable implements Runnable {
    final CircleListener parent;

    NetworkErrorFinishRunnable(CircleListener circleListener) {
        this.parent = circleListener;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.parent.activity.finish();
    }
}
