/*
 * Empty ME poll runnable that holds mMeRunnable until the first ME poll is scheduled.
 */
package com.renvivel.ycl.pages.live.messenger;

class NoOpMeRunnable implements Runnable {
    final LivePollingMessenger mOwner;

    NoOpMeRunnable(LivePollingMessenger owner) {
        mOwner = owner;
    }

    @Override
    public void run() {

    }
}
