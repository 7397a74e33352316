/*
 * Moves from the user-control popup to the manage popup: it closes the first, then opens the
 * second for the same user and message.
 */
package com.renvivel.ycl.pages.live;

import android.view.View;

import com.renvivel.ycl.bc.model.network.UserMessage;

final class MessageActionClickListener implements View.OnClickListener
{

    /**
     * Anchor for the manage popup, captured at construction; it can differ from the clicked view
     * passed to onClick.
     */
    final View view;

    final long userId;

    final UserMessage message;

    MessageActionClickListener(View v, long uid, UserMessage msg)
    {
        this.view = v;
        this.userId = uid;
        this.message = msg;
    }

    @Override
    public void onClick(View v)
    {
        LiveFreeTextViewHolder.userControlPopup.dismiss();
        LiveFreeTextViewHolder.showManagePopup(view, userId, message);
    }

}
