/*
 * Follow-up step of the join request: when the join response arrives it sends every queued
 * outgoing message and marks the owner ready, then passes the response on unchanged so
 * JoinRoomTask receives it.
 */
package com.renvivel.ycl.pages.live.messenger;

import com.renvivel.ycl.bc.model.Message;
import com.renvivel.utility.BackgroundTask;

class JoinRoomThenTask extends BackgroundTask {
    final JoinRoomTask mTask;

    JoinRoomThenTask(JoinRoomTask task) {
        mTask = task;
    }

    @Override
    protected Object doInBackground(final Object arg0tbd) {
        return flushAfterJoin((Message.JoinRoomResponse) arg0tbd);
    }

    protected Message.JoinRoomResponse flushAfterJoin(final Message.JoinRoomResponse joinRoomResponseTbd) {
        mTask.mOwner.flushQueue();
        return joinRoomResponseTbd;
    }
}
