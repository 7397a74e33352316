/*
 * Scrolls a multi-column list back to its first item when run, so the move can be posted to run
 * later.
 */
package com.renvivel.ycl.bc.controller.fragment;

import android.view.View;

import com.renvivel.ycl.bc.widgetpool.common.CLMultiColumnListView;

class ScrollToTopRunnable implements Runnable {
    final BottomBarFragment fragment;
    final View view;

    ScrollToTopRunnable(BottomBarFragment f, View v) {
        fragment = f;
        view = v;
    }

    @Override
    public void run() {
        ((CLMultiColumnListView) view).setSelection(0);
    }
}
