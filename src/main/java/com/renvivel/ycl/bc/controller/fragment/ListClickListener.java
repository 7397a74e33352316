package com.renvivel.ycl.bc.controller.fragment;

import android.view.View;
import android.widget.ListView;

import com.renvivel.ycl.bc.widgetpool.common.CLMultiColumnListView;

class ListClickListener implements View.OnClickListener {
    final BaseTabListFragment fragment;

    ListClickListener(final BaseTabListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Scrolls only when the content view is a ListView or a CLMultiColumnListView,
        // checked in that order; otherwise the click does nothing.
        if (fragment.contentView != null) {
            if (ListView.class.isAssignableFrom(fragment.contentView.getClass())) {
                fragment.scrollToTop((ListView) fragment.contentView);
            } else if (CLMultiColumnListView.class.isAssignableFrom(fragment.contentView.getClass())) {
                fragment.scrollToTop((CLMultiColumnListView) fragment.contentView);
            }
        }
    }
}
