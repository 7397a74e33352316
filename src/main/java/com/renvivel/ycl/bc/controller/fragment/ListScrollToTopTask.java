/*
 * Posted 300 ms after scrollListToTop starts a smooth scroll; snaps the list to position 0 so it
 * ends exactly at the top.
 */
package com.renvivel.ycl.bc.controller.fragment;

import android.widget.ListView;

class ListScrollToTopTask implements Runnable {
    final BaseListFragment fragment;
    final ListView listView;

    ListScrollToTopTask(BaseListFragment fragment, ListView listView) {
        this.fragment = fragment;
        this.listView = listView;
    }

    @Override
    public void run() {
        listView.setSelection(0);
    }
}
