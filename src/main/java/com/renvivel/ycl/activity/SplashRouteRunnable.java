/*
 * Sends the user to registration when the account's user info is incomplete and to home otherwise,
 * then finishes the splash activity in both cases.
 */
package com.renvivel.ycl.activity;

import com.renvivel.appnav.ActivityLauncher2;
import com.renvivel.ycl.bc.utility.AccountManager;
import com.renvivel.ycl.bc.utility.BitmapUtils;

class SplashRouteRunnable implements Runnable {
    final SplashActivity activity;

    SplashRouteRunnable(SplashActivity a) {
        activity = a;
    }

    @Override
    public void run() {
        if (!BitmapUtils.isUserInfoComplete(AccountManager.getUserInfo())) {
            ActivityLauncher2.openRegister(activity);
        } else {
            // Home opens with the application context, while registration uses the activity
            // itself.
            ActivityLauncher2.openHome(activity.getApplicationContext());
        }
        activity.finish();
    }
}
