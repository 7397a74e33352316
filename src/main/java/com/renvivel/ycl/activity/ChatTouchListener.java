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
        // ACTION_DOWN toggles mute and closes a visible gift panel.
        // ACTION_UP is forwarded as a click. Returning false leaves the event
        // unconsumed.
        if (motionevent.getAction() == MotionEvent.ACTION_DOWN)
        {
            activity.toggleMute();
            if (LiveAudienceActivity.giftFragmentView.getVisibility() == View.VISIBLE)
            {
                activity.toggleGiftPanel();
            }
        } else
        if (motionevent.getAction() == MotionEvent.ACTION_UP)
        {
            view.performClick();
        }
        return false;
    }
}
