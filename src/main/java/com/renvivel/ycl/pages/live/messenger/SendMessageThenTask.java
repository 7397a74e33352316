/*
 * Follow-up step of a send request: after the server answers, it writes the sent message to the
 * owner's log and returns the response unchanged to SendMessageTask.
 */
package com.renvivel.ycl.pages.live.messenger;

import com.renvivel.ycl.bc.model.Message;
import com.renvivel.utility.BackgroundTask;

class SendMessageThenTask extends BackgroundTask {
    final SendMessageTask mTask;

    SendMessageThenTask(SendMessageTask task) {
        mTask = task;
    }

    @Override
    protected Object doInBackground(final Object arg0tbd) {
        return logSentMessage((Message) arg0tbd);
    }

    protected Message logSentMessage(final Message msgToTbd) {
        mTask.mOwner.log("sendMsg: " + mTask.mMessage);
        return msgToTbd;
    }
}
