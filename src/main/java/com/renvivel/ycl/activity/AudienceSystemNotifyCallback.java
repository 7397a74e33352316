/*
 * Receives a system notification from the network layer and shows its msg text as a local message
 * in the live chat through the LiveChatManager singleton.
 */
package com.renvivel.ycl.activity;

import com.renvivel.ycl.bc.model.network.SystemNotify;
import com.renvivel.ycl.pages.live.LiveChatManager;
import com.renvivel.utility.AsyncCallback;

class AudienceSystemNotifyCallback extends AsyncCallback
{
    final LiveAudienceActivity activity;

    AudienceSystemNotifyCallback(LiveAudienceActivity activity)
    {
        this.activity = activity;
    }

    @Override
    protected void onDone(Object object)
    {
        handleResult((SystemNotify)object);
    }

    protected void handleResult(SystemNotify systemnotify)
    {
        LiveChatManager.getInstance().showLocalMessage(systemnotify.msg);
    }
}
