/*
 * Opens the report confirmation warning dialog for the captured user. Unlike
 * ConfirmReportClickListener, it leaves the user control popup open.
 */
package com.renvivel.ycl.activity;

import android.view.View;

import com.renvivel.appnav.R;

class ReportConfirmClickListener implements View.OnClickListener
{
    final LiveAudienceActivity activity;
    final long userId;

    ReportConfirmClickListener(LiveAudienceActivity activity, long l)
    {
        this.activity = activity;
        userId = l;
    }

    @Override
    public void onClick(View view)
    {
        activity.showUserWarningDialog(userId, R.string.ycl_confirm_report);
    }
}
