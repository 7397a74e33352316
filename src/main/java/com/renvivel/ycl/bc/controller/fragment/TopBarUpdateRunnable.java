/*
 * Runs the top bar fragment's updatePadding when executed, so it can be posted to run later.
 */
package com.renvivel.ycl.bc.controller.fragment;

class TopBarUpdateRunnable implements Runnable {
    final TopBarFragment fragment;

    TopBarUpdateRunnable(TopBarFragment inst) {
        fragment = inst;
    }

    @Override
    public void run() {
        fragment.updatePadding();
    }
}
