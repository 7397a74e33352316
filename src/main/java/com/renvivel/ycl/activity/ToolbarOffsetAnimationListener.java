/*
 * When the attached animation ends, shifts the chat window and paid text container vertically by
 * the bottom toolbar height minus the gift panel height. ChatWindowResetAnimationListener sets
 * that offset back to zero.
 */
package com.renvivel.ycl.activity;

import android.view.animation.Animation;

import com.renvivel.appnav.R;

class ToolbarOffsetAnimationListener implements Animation.AnimationListener
{
    final LiveAudienceActivity activity;

    ToolbarOffsetAnimationListener(LiveAudienceActivity activity)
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
        // Example: a toolbar of 150 px and a gift panel of 600 px give -450, moving both views 450
        // px up.
        float f = activity.findViewById(R.id.live_bottom_toolbar).getMeasuredHeight() - LiveAudienceActivity.giftFragmentView.getMeasuredHeight();
        activity.findViewById(R.id.chat_window).setTranslationY(f);
        activity.findViewById(R.id.paid_text_container).setTranslationY(f);
    }

    @Override
    public void onAnimationRepeat(Animation animation)
    {
    }
}
