/*
 * Multi-column counterpart of ListScrollToTopTask: posted 300 ms after scrollMultiColumnToTop
 * starts its smooth scroll, it jumps the list to position 0.
 */
package com.renvivel.ycl.bc.controller.fragment;

import com.renvivel.ycl.bc.widgetpool.common.CLMultiColumnListView;

class MultiColumnScrollToTopTask implements Runnable {
    final BaseListFragment fragment;
    final CLMultiColumnListView list;

    MultiColumnScrollToTopTask(BaseListFragment fragment, CLMultiColumnListView list) {
        this.fragment = fragment;
        this.list = list;
    }

    @Override
    public void run() {
        list.setSelection(0);
    }
}
