/*
 * On each touch-down, closes the gift panel if it is visible and passes a back action to the chat
 * bar.
 */
package com.renvivel.ycl.activity;

import android.view.MotionEvent;
import android.view.View;

class LiveTouchListener implements View.OnTouchListener {
  final LiveAudienceActivity activity;

  LiveTouchListener(LiveAudienceActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    if (event.getAction() == MotionEvent.ACTION_DOWN) {
      if (LiveAudienceActivity.giftFragmentView.getVisibility() == View.VISIBLE) {
        // Because toggleGiftPanel toggles, it is called only while the panel is visible, so this
        // click always closes it.
        this.activity.toggleGiftPanel();
      }

      this.activity.handleChatBarBack();
    }

    // Returning false leaves the touch unconsumed, so the view still gets its normal handling.
    return false;
  }
}
