/*
 * Background task that marks the first run as done by storing false under IsFirstTime; apply
 * writes asynchronously, so nothing waits on disk.
 */
package com.renvivel.appnav;

import com.renvivel.utility.BackgroundTask;

final class FirstTimeFlagTask extends BackgroundTask {

    @Override
    protected Object doInBackground(Object o) {
        return saveFirstTimeFlag((Void) o);
    }

    protected Void saveFirstTimeFlag(Void ignore) {
        Globals.getAppPreferences().edit()
                .putBoolean("IsFirstTime", false)
                .apply();
        return null;
    }
}
