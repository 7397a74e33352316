package com.renvivel.ycl.bc.controller.fragment;

import android.view.MotionEvent;
import android.view.View;

class BannerTouchListener implements View.OnTouchListener {

    final PageSearchFragment page;

    BannerTouchListener(PageSearchFragment page)
    {
        this.page = page;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Auto-scroll pauses while the finger is down or moving and restarts 3000 ms after
        // release or cancel.
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:   // 手指按下
                // remove all messages
                page.autoScrollHandler.removeCallbacksAndMessages(null);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // restart
                page.autoScrollHandler.sendEmptyMessageDelayed(0, 3000);
                break;
            case MotionEvent.ACTION_MOVE:
                // remove all messages
                page.autoScrollHandler.removeCallbacksAndMessages(null);
                break;
            default:
                break;
        }
        // Returning false leaves the event to the ViewPager, so swiping still works.
        return false;
    }
}
