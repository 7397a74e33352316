package com.renvivel.ycl.activity;

import android.view.MotionEvent;
import android.view.View;

class ChatAreaTouchListener implements android.view.View.OnTouchListener
{
    final LiveAudienceActivity activity;

    ChatAreaTouchListener(LiveAudienceActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionevent)
    {
        // Any touch action closes a visible gift panel. Only ACTION_DOWN handles the chat bar
        // back. Returning true consumes every event.
        if (LiveAudienceActivity.giftFragmentView.getVisibility() == View.VISIBLE)
        {
            activity.toggleGiftPanel();
        }
        if (motionevent.getAction() == MotionEvent.ACTION_DOWN)
        {
            activity.handleChatBarBack();
        }
        return true;
    }
}
