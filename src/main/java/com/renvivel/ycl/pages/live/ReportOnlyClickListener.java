/*
 * Starts a report from the manage popup: closes that popup when it exists, then opens the report
 * confirmation dialog for this user.
 */
package com.renvivel.ycl.pages.live;

import android.view.View;

import com.renvivel.appnav.R;

final class ReportOnlyClickListener implements View.OnClickListener
{

    final long userId;

    ReportOnlyClickListener(long uid)
    {
        this.userId = uid;
    }

    @Override
    public void onClick(View v)
    {

        // The null check lets this run even when the manage popup was never created.
        if (LiveFreeTextViewHolder.managepopup != null)
        {
            LiveFreeTextViewHolder.managepopup.dismiss(); //dismiss the manager popup
        }
        LiveFreeTextViewHolder.showManageDialog(userId, R.string.ycl_confirm_report,
                LiveFreeTextViewHolder.ManageMode.REPORT);
    }
}
