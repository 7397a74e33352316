/*
 * Handles a tap on the home tab: a tap on the already selected tab calls syncWithActivity,
 * otherwise the tab is selected only if the fragment's TabSelectListener allows Home.
 */
package com.renvivel.ycl.bc.controller.fragment;

import android.view.View;

class HomeTabClickListener implements View.OnClickListener {
    final BottomBarFragment fragment;

    HomeTabClickListener(BottomBarFragment inst) {
        fragment = inst;
    }

    @Override
    public void onClick(View v) {
        // The shared static counter is reset on every tap, before either branch.
        BottomBarFragment.requestCounter = 0;
        if (v.isSelected()) {
            fragment.syncWithActivity();
            return;
        }

        // With no listener set the tab can never be selected.
        if (fragment.listener != null && fragment.listener.canSelectTab(BottomBarFragment.Tab.Home)) {
            fragment.updateSelection(v, false);
        }
    }
}
