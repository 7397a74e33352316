/*
 * Opens the profile page of the captured user, records the in-live account source with
 * AccountManager, then closes the user control popup.
 */
package com.renvivel.ycl.activity;

import android.view.View;

import com.renvivel.appnav.ActivityLauncher2;
import com.renvivel.ycl.bc.utility.AccountManager;

class InLiveAccountClickListener implements View.OnClickListener
{
    final LiveAudienceActivity activity;
    final long userId;

    InLiveAccountClickListener(LiveAudienceActivity activity, long l)
    {
        this.activity = activity;
        this.userId = l;
    }

    @Override
    public void onClick(View view)
    {
        ActivityLauncher2.openUser(activity, Long.valueOf(this.userId));
        AccountManager.loginBySource(AccountManager.AccountSource.IsInLive);
        this.activity.userControlPopup.dismiss();
    }
}
