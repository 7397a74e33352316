/*
 * Opens the deep-link history screen on click, using the developer page's host activity as the
 * launch context.
 */
package com.renvivel.ycl.bc.controller.fragment;

import android.view.View;

import com.renvivel.appnav.ActivityLauncher2;

class NavigationOneClickListener implements View.OnClickListener
{

    final PageDeveloperFragment fragment;

    NavigationOneClickListener(PageDeveloperFragment fragment)
    {

        this.fragment = fragment;
    }

    public void onClick(View v)
    {
        ActivityLauncher2.openDeepLinkHistory(fragment.getActivity());
    }
}
