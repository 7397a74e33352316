/*
 * A Runnable that scrolls the given list back to its first item; the stored view must be a
 * ListView, since run casts it without checking.
 */
package com.renvivel.ycl.bc.controller.fragment;

import android.view.View;
import android.widget.ListView;

class BottomBarScrollToTopTask implements Runnable {
    final BottomBarFragment fragment;
    final View listView;

    BottomBarScrollToTopTask(BottomBarFragment fragment, View listView) {
        this.fragment = fragment;
        this.listView = listView;
    }

    @Override
    public void run() {
        ((ListView) this.listView).setSelection(0);
    }
}
