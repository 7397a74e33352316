/*
 * Empty HI poll runnable that holds mHiRunnable until the first HI poll is scheduled.
 */
package com.renvivel.ycl.pages.live.messenger;

class NoOpHiRunnable implements Runnable {
    final LivePollingMessenger mOwner;

    NoOpHiRunnable(LivePollingMessenger owner) {
        mOwner = owner;
    }

    @Override
    public void run() {

    }
}
