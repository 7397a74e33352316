/*
 * Button handler that switches the live page to recommend mode, passing its content view and both
 * true flags to switchTab.
 */
package com.renvivel.ycl.bc.controller.fragment;

import android.view.View;

class RecommendModeButtonListener implements View.OnClickListener {
    final PageLiveFragment fragment;

    RecommendModeButtonListener(PageLiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.switchTab(TabMode.RECOMMEND_MODE, true, true, this.fragment.contentView);
    }
}
