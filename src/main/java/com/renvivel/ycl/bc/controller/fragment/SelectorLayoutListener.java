package com.renvivel.ycl.bc.controller.fragment;

import android.view.View;

/**
 * Retries PageLiveFragment.moveIndicator once the selector line has been laid out, then stops listening.
 */
class SelectorLayoutListener implements View.OnLayoutChangeListener {
    final PageLiveFragment fragment;
    final boolean following;

    SelectorLayoutListener(PageLiveFragment fragment, boolean following) {
        this.fragment = fragment;
        this.following = following;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (right - left == 0) {
            return;
        }
        v.removeOnLayoutChangeListener(this);
        fragment.moveIndicator(following);
    }
}
