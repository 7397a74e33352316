/*
 * Receives a user's profile message and posts it to the activity's messageHandler, so
 * AudienceUserMessageHandler builds the popup on the handler's thread.
 */
package com.renvivel.ycl.activity;

import android.os.Message;

import com.renvivel.ycl.bc.model.network.UserMessage;
import com.renvivel.utility.AsyncCallback;

class AudienceUserMessageCallback extends AsyncCallback
{
    final LiveAudienceActivity activity;
    final long userId;

    AudienceUserMessageCallback(LiveAudienceActivity activity, long userId)
    {
        this.activity = activity;
        this.userId = userId;
    }

    @Override
    protected void onDone(Object object)
    {
        handleResult((UserMessage)object);
    }

    protected void handleResult(UserMessage usermessage)
    {
        Message message = Message.obtain();
        if (usermessage != null)
        {
            // Stamps the requested user id as baseUid, which the handler reads back. A null
            // message is still posted, and the handler drops it.
            usermessage.baseUid = userId;
        }
        message.obj = usermessage;
        activity.messageHandler.sendMessage(message);
    }

    @Override
    protected void onError(int i)
    {
        super.onError(i);
    }
}
