/*
 * Posted to the UI thread when gold is too low for the selected gift. It opens the page's buy-gift
 * dialog.
 */
package com.renvivel.ycl.pages.live;

class RechargeRunnable implements Runnable {

    final BuyGiftCheckCallback parent;

    RechargeRunnable(BuyGiftCheckCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.page.showBuyGiftDialog();
    }
}
