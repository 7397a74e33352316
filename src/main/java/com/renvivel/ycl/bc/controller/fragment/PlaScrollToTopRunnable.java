package com.renvivel.ycl.bc.controller.fragment;

import android.view.View;

import com.huewu.pla.lib.internal.PLA_AbsListView;

/**
 * Jumps the multi-column list to its first position; view must be a PLA_AbsListView or the cast
 * throws.
 */
class PlaScrollToTopRunnable implements Runnable {
    final BottomBarFragment fragment;
    final View view;

    PlaScrollToTopRunnable(BottomBarFragment f, View v) {
        fragment = f;
        view = v;
    }

    @Override
    public void run() {
        ((PLA_AbsListView) view).setSelection(0);
    }
}
