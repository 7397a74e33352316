/*
 * Delayed final step of BaseTabListFragment.scrollToTop for a ListView: sets the selection to
 * position 0 when run.
 */
package com.renvivel.ycl.bc.controller.fragment;

import android.widget.ListView;

class ListScrollToTopRunnable implements Runnable {
    final BaseTabListFragment owner;
    final ListView list;

    ListScrollToTopRunnable(BaseTabListFragment owner, ListView list) {
        this.owner = owner;
        this.list = list;
    }

    @Override
    public void run() {
        list.setSelection(0);
    }
}
