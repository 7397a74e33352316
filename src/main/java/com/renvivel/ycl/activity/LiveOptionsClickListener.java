/*
 * Pauses the live stream, records the login source as in-live, and opens the user page for this
 * live id. The user-control popup is dismissed only after the launch call returns.
 */
package com.renvivel.ycl.activity;

import android.view.View;

import com.renvivel.appnav.ActivityLauncher2;
import com.renvivel.ycl.bc.utility.AccountManager;

class LiveOptionsClickListener implements View.OnClickListener {
    final CameraActivity activity;
    final long liveId;

    LiveOptionsClickListener(
            final CameraActivity activity,
            final long liveId
    ) {

        super();

        this.activity = activity;
        this.liveId = liveId;
    }

    @Override
    public void onClick(View v) {

        activity.pauseLive();
        AccountManager.loginBySource(AccountManager.AccountSource.IsInLive);
        ActivityLauncher2.openUserForCamera(activity, liveId);

        activity.userControlWindow.dismiss();
    }
}
