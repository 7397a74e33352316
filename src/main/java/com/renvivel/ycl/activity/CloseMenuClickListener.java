/*
 * Closes the activity's userManagePopup when clicked. The null check makes the click do nothing if
 * that popup was never created.
 */
package com.renvivel.ycl.activity;

import android.view.View;

class CloseMenuClickListener implements View.OnClickListener
{
    final LiveAudienceActivity activity;

    CloseMenuClickListener(LiveAudienceActivity activity)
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
