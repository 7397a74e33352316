/*
 * Empty LO poll runnable that holds mLoRunnable until the first LO poll is scheduled.
 */
package com.renvivel.ycl.pages.live.messenger;

class NoOpLoRunnable implements Runnable {
    final LivePollingMessenger mOwner;

    NoOpLoRunnable(LivePollingMessenger owner) {
        mOwner = owner;
    }

    @Override
    public void run() {

    }
}
