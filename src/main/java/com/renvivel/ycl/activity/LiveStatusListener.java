/*
 * After each bullet message is sent from the chat bar, this refreshes the gift panel fragment it
 * was built with.
 */
package com.renvivel.ycl.activity;

import com.renvivel.ycl.pages.live.ChatBarListener;
import com.renvivel.ycl.pages.live.GiftPanelFragment;

class LiveStatusListener implements ChatBarListener {
  final LiveAudienceActivity activity;
  final GiftPanelFragment pageRef;

  LiveStatusListener(LiveAudienceActivity activity, GiftPanelFragment pageRef) {
    this.activity = activity;
    this.pageRef = pageRef;
  }

  @Override
  public void onBulletSent() {
    // Only the fragment instance given at construction is refreshed.
    this.pageRef.refresh();
  }
}
