/*
 * Starts LiveTestActivity from the fragment's host activity with the ActivityLauncher builder: set
 * the source, set the target class, then start.
 */
package com.renvivel.ycl.bc.controller.fragment;

import android.view.View;

import com.renvivel.appnav.ActivityLauncher;
import com.renvivel.ycl.activity.LiveTestActivity;

class LiveTestClickListener implements View.OnClickListener
{
    final PageDeveloperFragment fragment;

    LiveTestClickListener(PageDeveloperFragment fragment)
    {
        this.fragment = fragment;
    }

    public void onClick(View v)
    {
        ActivityLauncher.from(fragment.getActivity()).setTarget(LiveTestActivity.class).start();
    }
}
