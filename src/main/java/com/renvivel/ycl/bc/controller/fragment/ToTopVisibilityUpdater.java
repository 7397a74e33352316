/*
 * Posted by updateToTopVisibility to set the to-top button from the list's scroll position. It
 * reads the first visible position and header count for a ListView or CLMultiColumnListView. For
 * any other list type it leaves the button untouched.
 */
package com.renvivel.ycl.bc.controller.fragment;

import android.view.View;
import android.widget.ListView;

import com.renvivel.ycl.bc.widgetpool.common.CLMultiColumnListView;

class ToTopVisibilityUpdater implements Runnable {
    final View listView, toTopButton;
    final BaseListFragment fragment;

    ToTopVisibilityUpdater(BaseListFragment fragment, View listView, View toTopView) {
        this.fragment = fragment;
        this.listView = listView;
        this.toTopButton = toTopView;
    }

    @Override
    public void run() {
        // Class of list view.
        Class<?> listViewClass = ListView.class;
        // The type check reads the fragment's list while the casts use the passed view; the shown
        // caller, ListFragmentCallback, passes the same object.
        Class<?> actualClass = fragment.listView.getClass();

        // Gets the first visible position and header count.
        int firstVisibleItem = 0;
        int headerCount = 0;

        if (listViewClass.isAssignableFrom(actualClass)) {
            firstVisibleItem = ((ListView) listView).getFirstVisiblePosition();
            headerCount = ((ListView) listView).getHeaderViewsCount();
        } else if (CLMultiColumnListView.class.isAssignableFrom(actualClass)) {
            firstVisibleItem = ((CLMultiColumnListView) listView).getFirstVisiblePosition();
            headerCount = ((CLMultiColumnListView) listView).getHeaderViewsCount();
        } else {
            return;
        }

        // Adjusts header count.
        headerCount = headerCount + 1;

        // The threshold is the header count plus one row. With one header, positions 0 and 1 set
        // the button GONE and position 2 makes it VISIBLE; unlike showWithFade, no fade is used.
        if (firstVisibleItem < headerCount) {
            toTopButton.setVisibility(View.GONE);
        } else {
            toTopButton.setVisibility(View.VISIBLE);
        }
    }
}
