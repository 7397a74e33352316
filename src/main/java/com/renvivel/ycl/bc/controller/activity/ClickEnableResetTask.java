/*
 * Re-enables taps on the income-to-diamond screen; it is posted after a package tap to end its
 * debounce.
 */
package com.renvivel.ycl.bc.controller.activity;

class ClickEnableResetTask implements Runnable {

    final MyIncomeToDiamondActivity activity;

    ClickEnableResetTask(MyIncomeToDiamondActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.clickEnabled = true;
    }

}
