/*
 * Opens the log browser on click, using the developer page's host activity as the launch context.
 */
package com.renvivel.ycl.bc.controller.fragment;

import android.view.View;

import com.renvivel.appnav.ActivityLauncher2;

class NavigationThreeClickListener implements View.OnClickListener
{

    final PageDeveloperFragment fragment;

    NavigationThreeClickListener(PageDeveloperFragment fragment)
    {

        this.fragment = fragment;
    }

    public void onClick(View v)
    {
        ActivityLauncher2.openLogBrowser(fragment.getActivity());
    }
}
