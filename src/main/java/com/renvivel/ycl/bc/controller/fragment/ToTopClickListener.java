/*
 * Scrolls the fragment's list back to the top when the to-top button is tapped. It picks the
 * helper by the list's runtime class, either a ListView subclass or a CLMultiColumnListView
 * subclass. Any other list type, or a missing list, makes the tap do nothing.
 */
package com.renvivel.ycl.bc.controller.fragment;

import android.view.View;
import android.widget.ListView;

import com.renvivel.ycl.bc.widgetpool.common.CLMultiColumnListView;

class ToTopClickListener implements View.OnClickListener {
    final BaseListFragment fragment;

    ToTopClickListener(BaseListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.listView != null) {
            Class<?> listViewClass = ListView.class;
            Class<?> actualClass = fragment.listView.getClass();

            if (listViewClass.isAssignableFrom(actualClass)) {
                fragment.scrollListToTop((ListView) fragment.listView);
            } else if (CLMultiColumnListView.class.isAssignableFrom(actualClass)) {
                fragment.scrollMultiColumnToTop((CLMultiColumnListView) fragment.listView);
            }
        }
    }
}
