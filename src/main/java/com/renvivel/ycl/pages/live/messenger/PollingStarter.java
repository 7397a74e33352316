/*
 * Starts low-priority polling: when run, it logs and asks LivePollingMessenger to fetch
 * LO-priority messages for the sequence given at construction.
 */
package com.renvivel.ycl.pages.live.messenger;

import com.renvivel.ycl.bc.model.network.NetworkMessage;

class PollingStarter implements Runnable {

    final LivePollingMessenger owner;
    final long sequence;

    PollingStarter(LivePollingMessenger owner, long sequence) {
        this.owner = owner;
        this.sequence = sequence;
    }

    @Override
    public void run() {
        owner.log("startPolling lo " + sequence);
        owner.fetchMessage(NetworkMessage.Priority.LO, sequence);
    }

}
