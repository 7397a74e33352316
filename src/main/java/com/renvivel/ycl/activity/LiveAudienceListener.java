/*
 * When a message list item is clicked, this opens the page of the user with that item's id.
 */
package com.renvivel.ycl.activity;

import com.renvivel.appnav.ActivityLauncher2;
import com.renvivel.ycl.pages.live.message.ItemClickListener;

class LiveAudienceListener implements ItemClickListener {
  final LiveAudienceActivity activity;

  LiveAudienceListener(LiveAudienceActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(long userId) {
    // The activity itself is the launch context.
    ActivityLauncher2.openUserWithMain(this.activity, userId, false);
  }
}
