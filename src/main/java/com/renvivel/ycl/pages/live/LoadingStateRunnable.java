/*
 * Runs on the UI thread after a successful purchase and turns on burst mode on the gift page.
 */
package com.renvivel.ycl.pages.live;

class LoadingStateRunnable implements Runnable {
    final BuyGiftResultCallback responseHandler;

    LoadingStateRunnable(BuyGiftResultCallback responseHandler) {
        this.responseHandler = responseHandler;
    }

    @Override
    public void run() {
        responseHandler.buyCallback.page.setBurstMode(true);
    }
}
