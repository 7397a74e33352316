/*
 * Handles a tap on the search tab by resetting the shared request counter and selecting the tab
 * only when the fragment's TabSelectListener allows Search; unlike the home tab there is no
 * special case for an already selected tab.
 */
package com.renvivel.ycl.bc.controller.fragment;

import android.view.View;

class SearchTabClickListener implements View.OnClickListener {
    final BottomBarFragment fragment;

    SearchTabClickListener(BottomBarFragment inst) {
        fragment = inst;
    }

    @Override
    public void onClick(View v) {
        BottomBarFragment.requestCounter = 0;
        if (fragment.listener != null && fragment.listener.canSelectTab(BottomBarFragment.Tab.Search)) {
            fragment.updateSelection(v, false);
        }
    }
}
