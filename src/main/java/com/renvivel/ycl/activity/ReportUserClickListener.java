/*
 * Swaps the user control popup for the manage popup. It dismisses userControlPopup first, then
 * calls showManagePopup with the same user id and message, so the next menu keeps that context.
 */
package com.renvivel.ycl.activity;

import android.view.View;

import com.renvivel.ycl.bc.model.network.UserMessage;

class ReportUserClickListener implements View.OnClickListener
{
    final UserMessage message;
    final long userId;
    final LiveAudienceActivity activity;

    ReportUserClickListener(LiveAudienceActivity activity, long l, UserMessage usermessage)
    {
        this.activity = activity;
        this.userId = l;
        this.message = usermessage;
    }

    @Override
    public void onClick(View view)
    {
        activity.userControlPopup.dismiss();
        activity.showManagePopup(userId, message);
    }
}
