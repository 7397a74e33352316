/*
 * When the attached animation ends, clears the vertical translation of the chat window and paid
 * text container, undoing the offset that ToolbarOffsetAnimationListener applies. Start and repeat
 * events are ignored.
 */
package com.renvivel.ycl.activity;

import android.view.animation.Animation;

import com.renvivel.appnav.R;

class ChatWindowResetAnimationListener implements Animation.AnimationListener
{
    final LiveAudienceActivity activity;

    ChatWindowResetAnimationListener(LiveAudienceActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation)
    {
    }

    @Override
    public void onAnimationEnd(Animation animation)
    {
        activity.findViewById(R.id.chat_window).setTranslationY(0.0F);
        activity.findViewById(R.id.paid_text_container).setTranslationY(0.0F);
    }

    @Override
    public void onAnimationRepeat(Animation animation)
    {
    }
}
