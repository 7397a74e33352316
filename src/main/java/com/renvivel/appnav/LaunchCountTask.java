/*
 * Background task that persists Globals.launchCount under NumOfLaunch; the count is read when the
 * task runs, not when it is created.
 */
package com.renvivel.appnav;

import com.renvivel.utility.BackgroundTask;

final class LaunchCountTask extends BackgroundTask {

    @Override
    protected Object doInBackground(Object o) {
        return saveLaunchCount((Void) o);
    }

    protected Void saveLaunchCount(Void ignore) {
        Globals.getAppPreferences().edit()
                .putInt("NumOfLaunch", Globals.launchCount)
                .apply();
        return null;
    }
}
