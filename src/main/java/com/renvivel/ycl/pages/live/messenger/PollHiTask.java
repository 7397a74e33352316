/*
 * Retry of one HI offset: schedulePoll posts it on the owner's handler with a 500 ms delay after a
 * download fails, and it logs and fetches that offset again.
 */
package com.renvivel.ycl.pages.live.messenger;

import com.renvivel.ycl.bc.model.network.NetworkMessage;

class PollHiTask implements Runnable {
    final LivePollingMessenger mOwner;
    final long mOffset;

    PollHiTask(LivePollingMessenger owner, long offset) {
        mOwner = owner;
        mOffset = offset;
    }

    @Override
    public void run() {
        mOwner.log("startPolling hi " + mOffset);
        mOwner.fetchMessage(NetworkMessage.Priority.HI, mOffset);
    }
}
