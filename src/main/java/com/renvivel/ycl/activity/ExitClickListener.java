/*
 * Sets the static shouldShowErrorDialog flag to true and finishes the activity. The flag is
 * static, so it outlives this activity instance.
 */
package com.renvivel.ycl.activity;

import android.view.View;

class ExitClickListener implements View.OnClickListener
{
    final LiveAudienceActivity activity;

    ExitClickListener(LiveAudienceActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        LiveAudienceActivity.shouldShowErrorDialog = true;
        activity.finish();
    }
}
