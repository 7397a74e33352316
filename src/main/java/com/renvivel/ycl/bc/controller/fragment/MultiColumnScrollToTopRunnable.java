/*
 * Delayed final step of BaseTabListFragment.scrollToTop for a CLMultiColumnListView: when run, it
 * sets the list's selection to position 0 so the scroll ends at the top.
 */
package com.renvivel.ycl.bc.controller.fragment;

import com.renvivel.ycl.bc.widgetpool.common.CLMultiColumnListView;

class MultiColumnScrollToTopRunnable implements Runnable {
    final BaseTabListFragment owner;
    final CLMultiColumnListView list;

    MultiColumnScrollToTopRunnable(BaseTabListFragment owner, CLMultiColumnListView list) {
        this.owner = owner;
        this.list = list;
    }

    @Override
    public void run() {
        list.setSelection(0);
    }
}
