/*
 * Closes the user control popup, then opens the warning dialog with the report confirmation text
 * for the user id captured at construction.
 */
package com.renvivel.ycl.activity;

import android.view.View;

import com.renvivel.appnav.R;

class ConfirmReportClickListener implements View.OnClickListener
{
    final LiveAudienceActivity activity;
    final long userId;

    ConfirmReportClickListener(LiveAudienceActivity activity, long l)
    {
        this.activity = activity;
        this.userId = l;
    }

    @Override
    public void onClick(View view)
    {
        activity.userControlPopup.dismiss();
        activity.showUserWarningDialog(userId, R.string.ycl_confirm_report);
    }
}
