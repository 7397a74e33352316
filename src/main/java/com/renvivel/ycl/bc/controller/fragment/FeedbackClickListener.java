/*
 * Opens the feedback editor from the host activity. It passes the feedback configuration from
 * Globals together with the layouts for the edit and preview screens.
 */
package com.renvivel.ycl.bc.controller.fragment;

import android.view.View;

import com.renvivel.appnav.ActivityLauncher2;
import com.renvivel.appnav.Globals;
import com.renvivel.appnav.R;

class FeedbackClickListener implements View.OnClickListener {

    final PageDeveloperFragment fragment;

    FeedbackClickListener(PageDeveloperFragment fragment)
    {

        this.fragment = fragment;
    }

    public void onClick(View v)
    {
        ActivityLauncher2.openEditFeedback(fragment.getActivity(), Globals.getFeedbackConfig(), R.layout.bc_activity_edit_feedback, R.layout.bc_activity_preview_feedback);
    }
}
