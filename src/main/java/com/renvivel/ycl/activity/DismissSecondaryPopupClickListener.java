/*
 * Dismisses the activity's userControlPopup on click, the popup that the report and profile
 * listeners also close. It does nothing when that popup is null.
 */
package com.renvivel.ycl.activity;

import android.view.View;

class DismissSecondaryPopupClickListener implements View.OnClickListener
{
    final LiveAudienceActivity activity;

    DismissSecondaryPopupClickListener(LiveAudienceActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        if (activity.userControlPopup != null)
        {
            activity.userControlPopup.dismiss();
        }
    }
}
