package com.renvivel.ycl.bc.controller.activity;

import android.view.View;

/**
 * Moves the focus into the post screen's comment input and shows the keyboard.
 */
class CommentFocusClickListener implements View.OnClickListener
{
    final PostActivity activity;

    CommentFocusClickListener(PostActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        activity.showKeyboard();
    }
}
