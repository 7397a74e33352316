/*
 * Closes the activity's dialog field on click. There is no null check, so the dialog must exist
 * before this runs.
 */
package com.renvivel.ycl.activity;

import android.view.View;

class DismissShareDialogClickListener implements View.OnClickListener
{
    final LiveAudienceActivity activity;

    DismissShareDialogClickListener(LiveAudienceActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        activity.dialog.dismiss();
    }
}
