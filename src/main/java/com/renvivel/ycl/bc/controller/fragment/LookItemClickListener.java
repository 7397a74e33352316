/*
 * Opens the detail screen of a tapped look in the search page's multi-column list.
 */
package com.renvivel.ycl.bc.controller.fragment;

import android.view.View;

import com.huewu.pla.lib.internal.PLA_AdapterView;
import com.renvivel.appnav.ActivityLauncher2;
import com.renvivel.ycl.bc.widgetpool.common.ColumnItemClickListener;

class LookItemClickListener implements ColumnItemClickListener {

	final PageSearchFragment page;

	LookItemClickListener(PageSearchFragment page) {
        this.page = page;
	}

	@Override
	public void onItemClick(PLA_AdapterView<?> arg0, View view, int position,
	                        long arg3) {

	    // Click positions include header views, so they are shifted to adapter indices. With one
	    // header, a tap at position 3 reads adapter item 2.
	    position = position - page.lookListView.getHeaderViewsCount();
		// A look with a null id is opened with id 0.
		long lookId = page.categoryAdapter.getItem(position).id != null ? page.categoryAdapter.getItem(position).id.longValue() : 0;
		ActivityLauncher2.openLookDetail(page.getActivity(), lookId, false);
	}
}
