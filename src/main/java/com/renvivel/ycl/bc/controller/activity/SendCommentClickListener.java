package com.renvivel.ycl.bc.controller.activity;

import android.view.View;

/**
 * Sends the comment typed on the post screen.
 */
class SendCommentClickListener implements View.OnClickListener
{
    final PostActivity activity;

    SendCommentClickListener(PostActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        activity.holder.sendComment();
    }
}
