/*
 * Dismisses the activity's userManagePopup on click and does nothing when it is null, the same
 * behavior as CloseMenuClickListener.
 */
package com.renvivel.ycl.activity;

import android.view.View;

class DismissPopupClickListener implements View.OnClickListener
{
    final LiveAudienceActivity activity;

    DismissPopupClickListener(LiveAudienceActivity activity)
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
    }
}
