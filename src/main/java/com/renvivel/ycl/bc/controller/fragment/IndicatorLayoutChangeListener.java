package com.renvivel.ycl.bc.controller.fragment;

import android.view.View;

/**
 * Moves the bottom bar's indicator to the tab that was selected before the indicator had been laid
 * out, once it has been, and then stops listening.
 */
class IndicatorLayoutChangeListener implements View.OnLayoutChangeListener {
    final BottomBarFragment fragment;

    IndicatorLayoutChangeListener(BottomBarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (right - left == 0) {
            return;
        }
        v.removeOnLayoutChangeListener(this);
        View target = fragment.pendingIndicator;
        fragment.pendingIndicator = null;
        // No animation: the indicator appears straight under its tab.
        fragment.animateIndicatorTo(target, 0);
    }
}
