/*
 * Keeps the top and bottom toolbars in step with the page's visibility, showing or hiding both
 * together, top first.
 */
package com.renvivel.ycl.activity;

import com.renvivel.ycl.pages.live.ViewStateListener;

class LivePageListener implements ViewStateListener {
  final LiveAudienceActivity activity;

  LivePageListener(LiveAudienceActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onShow() {
    this.activity.topToolbarController.show();
    this.activity.bottomToolbarController.show();
  }

  @Override
  public void onHide() {
    this.activity.topToolbarController.hide();
    this.activity.bottomToolbarController.hide();
  }
}
