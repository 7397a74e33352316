/*
 * Opens the system information screen on click, but only while the developer fragment has an
 * activity. When getActivity returns null, the click does nothing.
 */
package com.renvivel.ycl.bc.controller.fragment;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.renvivel.appnav.ActivityLauncher2;

class NullCheckedActivityClickListener implements View.OnClickListener
{
    final PageDeveloperFragment fragment;

    NullCheckedActivityClickListener(PageDeveloperFragment fragment)
    {
        this.fragment = fragment;
    }

    public void onClick(View v)
    {
        FragmentActivity activity = fragment.getActivity();
        if(activity != null)
            ActivityLauncher2.openSystemInfo(activity);
    }
}
