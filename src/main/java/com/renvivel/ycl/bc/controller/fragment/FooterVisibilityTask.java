/*
 * Run on the UI thread by setFooterVisible: shows the footer waiting cursor while loading, sets it
 * GONE otherwise, and does nothing when no cursor was found.
 */
package com.renvivel.ycl.bc.controller.fragment;

import android.view.View;

class FooterVisibilityTask implements Runnable {
    final BaseListFragment fragment;
    final boolean visible;

    FooterVisibilityTask(BaseListFragment fragment, boolean visible) {
        this.fragment = fragment;
        this.visible = visible;
    }

    @Override
    public void run() {
        if (fragment.footerWaitingCursor != null)
            fragment.footerWaitingCursor.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
