/*
 * Opens the connection history screen on click, using the developer page's host activity as the
 * launch context.
 */
package com.renvivel.ycl.bc.controller.fragment;

import android.view.View;

import com.renvivel.appnav.ActivityLauncher2;

class NavigationTwoClickListener implements View.OnClickListener
{

    final PageDeveloperFragment fragment;

    NavigationTwoClickListener(PageDeveloperFragment fragment)
    {

        this.fragment = fragment;
    }

    public void onClick(View v)
    {
        ActivityLauncher2.openConnectionHistory(fragment.getActivity());
    }
}
