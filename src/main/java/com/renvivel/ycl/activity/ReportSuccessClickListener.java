/*
 * Closes the userManagePopup if it exists, then shows the report-success toast. The toast is shown
 * whether or not a popup was open, and no request is sent here.
 */
package com.renvivel.ycl.activity;

import android.view.View;

import com.renvivel.appnav.Globals;
import com.renvivel.appnav.R;

class ReportSuccessClickListener implements View.OnClickListener
{
    final LiveAudienceActivity activity;

    ReportSuccessClickListener(LiveAudienceActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        if (activity.userManagePopup != null)
        {
            activity.userManagePopup.dismiss();
        }
        Globals.showToast(activity.getResources().getString(R.string.ycl_report_sucess));
    }
}
