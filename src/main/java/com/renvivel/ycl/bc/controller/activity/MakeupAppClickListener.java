/*
 * Opens the app store page of an external app, tagged with the global referrer tag, when neither
 * of its two package names is installed. When either one is installed, it instead opens the
 * signed-in user's makeup gallery page and finishes this activity.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.view.View;

import com.renvivel.utility.IntentHelper;
import com.renvivel.appnav.ActivityLauncher2;
import com.renvivel.appnav.Globals;
import com.renvivel.ycl.bc.utility.AccountManager;

class MakeupAppClickListener implements View.OnClickListener {

    final UserActivity activity;

    MakeupAppClickListener(UserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!IntentHelper.isPackageInstalled(activity, "com.torletro.youcammakeup") && !IntentHelper.isPackageInstalled(activity, "com.torletro.youcammakeupbeta")) {
            IntentHelper.openMarketPage(activity,
                "com.torletro.youcammakeup",
                Globals.referrerTag,
                Globals.referrerTag);
        } else {
            ActivityLauncher2.openUserGallery(activity, UserGalleryActivity.Page.MAKEUP, AccountManager.getUserId());
            activity.finish();
        }
    }
}
