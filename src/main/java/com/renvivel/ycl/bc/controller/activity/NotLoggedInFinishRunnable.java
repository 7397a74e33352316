/*
 * Dialog action for CircleListener's not-logged-in error, code 32769: it finishes the listener's
 * activity.
 */
package com.renvivel.ycl.bc.controller.activity;

class NotLoggedInFinishRunnable implements Runnable {
    final CircleListener parent;

    NotLoggedInFinishRunnable(CircleListener circleListener) {
        this.parent = circleListener;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.parent.activity.finish();
    }
}
