/*
 * Background task that stores Globals.tryLookCount as a long under NumOfTryLook, reading the count
 * when the task runs.
 */
package com.renvivel.appnav;

import com.renvivel.utility.BackgroundTask;

final class TryLookCountTask extends BackgroundTask {

    @Override
    protected Object doInBackground(Object o) {
        return saveTryLookCount((Void) o);
    }

    protected Void saveTryLookCount(Void ignore) {
        Globals.getAppPreferences().edit()
                .putLong("NumOfTryLook", Globals.tryLookCount)
                .apply();
        return null;
    }
}
