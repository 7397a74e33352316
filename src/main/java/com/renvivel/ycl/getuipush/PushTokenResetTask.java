/*
 * Clears the shared last payload so GeTuiPushReceiver will show a repeated payload again.
 */
package com.renvivel.ycl.getuipush;

class PushTokenResetTask implements Runnable {
    final GeTuiPushReceiver receiver;
    PushTokenResetTask(GeTuiPushReceiver receiver) {
        this.receiver = receiver;
    }
    @Override
    public void run() {
        GeTuiPushReceiver.lastPayload = "";
    }
}
