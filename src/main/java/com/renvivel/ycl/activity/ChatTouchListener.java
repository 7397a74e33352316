package com.renvivel.ycl.activity;

import android.view.MotionEvent;
import android.view.View;

class ChatTouchListener implements View.OnTouchListener
{
    final LiveAudienceActivity activity;

    ChatTouchListener(LiveAudienceActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionevent)
    {
        // Action 0 is ACTION_DOWN: it toggles mute and closes a visible gift panel.
        // Action 1 is ACTION_UP, forwarded as a click. Returning false leaves the event
        // unconsumed.
        if (motionevent.getAction() == 0)
        {
            activity.toggleMute();
            if (LiveAudienceActivity.giftFragmentView.getVisibility() == View.VISIBLE)
            {
                activity.toggleGiftPanel();
            }
        } else
        if (motionevent.getAction() == 1)
        {
            view.performClick();
        }
        return false;
    }
}
