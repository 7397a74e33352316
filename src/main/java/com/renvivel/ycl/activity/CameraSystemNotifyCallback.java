/*
 * Receives a system notification from an asynchronous request and forwards its msg text into the
 * live chat as an ordinary text message. It does this through the shared LiveChatManager instance
 * and does not touch the activity it holds.
 */
package com.renvivel.ycl.activity;

import com.renvivel.utility.AsyncCallback;
import com.renvivel.ycl.bc.model.network.SystemNotify;
import com.renvivel.ycl.pages.live.LiveChatManager;

class CameraSystemNotifyCallback extends AsyncCallback<SystemNotify> {

    final CameraActivity activity;

    CameraSystemNotifyCallback(
            final CameraActivity activity
    ) {

        super();

        this.activity = activity;
    }

    @Override
    protected void onDone(final SystemNotify result) {

        showSystemNotify(result);
    }

    protected void showSystemNotify(final SystemNotify result) {

        LiveChatManager.getInstance().sendTextMessage(result.msg);
    }
}
