/*
 * Takes user messages posted by AudienceUserMessageCallback and opens the user control popup for
 * the id stamped in baseUid. Messages whose obj is null are dropped.
 */
package com.renvivel.ycl.activity;

import android.os.Handler;
import android.os.Message;

import com.renvivel.ycl.bc.model.network.UserMessage;

class AudienceUserMessageHandler extends Handler
{
    final LiveAudienceActivity activity;

    AudienceUserMessageHandler(LiveAudienceActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message)
    {
        super.handleMessage(message);
        UserMessage usermessage = (UserMessage)message.obj;
        if (usermessage != null)
        {
            activity.showUserControlPopup(((UserMessage)message.obj).baseUid, usermessage);
        }
    }
}
