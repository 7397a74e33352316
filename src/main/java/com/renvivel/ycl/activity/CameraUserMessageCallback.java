/*
 * Receives a user's profile message from an asynchronous request, tags it with the id of the user
 * it was requested for, and hands it to the activity's messageHandler, which processes it on that
 * handler's thread.
 */
package com.renvivel.ycl.activity;

import android.os.Message;

import com.renvivel.utility.AsyncCallback;
import com.renvivel.ycl.bc.model.network.UserMessage;

class CameraUserMessageCallback extends AsyncCallback<UserMessage> {

    final CameraActivity activity;
    final long userId;

    CameraUserMessageCallback(
            final CameraActivity activity,
            final long userId
    ) {

        super();

        this.activity = activity;
        this.userId = userId;
    }

    @Override
    protected void onDone(final UserMessage result) {

        sendUserMessage(result);
    }

    protected void sendUserMessage(final UserMessage result) {

        // Message.obtain takes a pooled Message. A null result is still sent with obj set to null,
        // so the handler has to accept a null obj.
        final Message msg = Message.obtain();

        if (result != null) {

            result.baseUid = userId;
        }

        msg.obj = result;

        activity.messageHandler.sendMessage(msg);
    }

    @Override
    protected void onError(final int message) {

        super.onError(message);
    }
}
