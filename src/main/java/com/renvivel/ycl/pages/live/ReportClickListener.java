/*
 * Closes the user-control popup, then asks the view holder for a report confirmation dialog for
 * this user in report mode.
 */
package com.renvivel.ycl.pages.live;

import android.view.View;

import com.renvivel.appnav.R;

final class ReportClickListener implements View.OnClickListener
{

    final long userId;

    ReportClickListener(long uid)
    {
        this.userId = uid;
    }

    @Override
    public void onClick(View v)
    {
        // Dismisses first, so the popup is already closed when the dialog opens.
        LiveFreeTextViewHolder.userControlPopup.dismiss(); //dismiss the popup
        LiveFreeTextViewHolder.showManageDialog(userId, R.string.ycl_confirm_report,
                LiveFreeTextViewHolder.ManageMode.REPORT);
    }
}
