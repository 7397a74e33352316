/*
 * Switches the live page to follow mode on click, passing the page's content view and both true
 * flags to switchTab.
 */
package com.renvivel.ycl.bc.controller.fragment;

import android.view.View;

class FollowModeClickListener implements View.OnClickListener {
    final PageLiveFragment fragment;

    FollowModeClickListener(PageLiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.switchTab(TabMode.FOLLOW_MODE, true, true, this.fragment.contentView);
    }
}
