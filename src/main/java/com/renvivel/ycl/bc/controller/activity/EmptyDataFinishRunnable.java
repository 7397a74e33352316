/*
 * Action of the empty-data alert: finishes the activity reached through the
 * EmptyDataDialogRunnable that created it.
 */
package com.renvivel.ycl.bc.controller.activity;

class EmptyDataFinishRunnable implements Runnable {
    final EmptyDataDialogRunnable parent;

    EmptyDataFinishRunnable(EmptyDataDialogRunnable parent) {
        this.parent = parent;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.parent.activity.finish();
    }
}
