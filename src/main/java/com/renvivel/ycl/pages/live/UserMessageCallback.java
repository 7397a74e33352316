/*
 * Receives a user's profile message; when it is present, stamps it with the id this callback was
 * made for and opens the user-control popup anchored at the stored view.
 */
package com.renvivel.ycl.pages.live;

import android.os.Message;
import android.view.View;

import com.renvivel.utility.AsyncCallback;
import com.renvivel.ycl.bc.model.network.UserMessage;

final class UserMessageCallback extends AsyncCallback
{

    final long userId;

    final View view;

    UserMessageCallback(long id, View v)
    {
        this.userId = id;
        this.view = v;
    }

    @Override
    protected void onDone(Object response)
    {
        showUserMessage((UserMessage) response);
    }

    protected void showUserMessage(UserMessage usermessage)
    {
        final Message msg = Message.obtain();
        if (usermessage != null)
        {
            // baseUid is set before the popup receives the message.
            usermessage.baseUid = this.userId;
        }
        msg.obj = usermessage;

        // A null response leaves the popup closed.
        if (usermessage != null)
        {
            LiveFreeTextViewHolder.showUserControlPopup(view, userId, usermessage);
        }
    }

    @Override
    protected void onError(int errorCode)
    {
        super.onError(errorCode);

    }

}
