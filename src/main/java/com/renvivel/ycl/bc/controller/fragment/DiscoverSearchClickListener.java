/*
 * Opens the search screen from the page's host activity when the search button in
 * PageSearchFragment is tapped.
 */
package com.renvivel.ycl.bc.controller.fragment;

import android.view.View;

import com.renvivel.appnav.ActivityLauncher2;

class DiscoverSearchClickListener implements View.OnClickListener {

    final PageSearchFragment page;

    DiscoverSearchClickListener(PageSearchFragment page)
    {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        ActivityLauncher2.openSearch(page.getActivity());
    }
}
