package com.renvivel.ycl.activity;

import com.renvivel.ycl.pages.live.message.ItemClickListener;

class LiveAudienceListener implements ItemClickListener {
  final LiveAudienceActivity activity;

  LiveAudienceListener(LiveAudienceActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(long userId) {
    com.renvivel.appnav.UserPageLauncher.openUserWithMain(this.activity, userId, false);
  }
}
