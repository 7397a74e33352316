/*
 * Background task that stores the given version history string and resets both upgrade-dialog
 * counters to 0 in a single preferences edit, so the three values are applied together.
 */
package com.renvivel.appnav;

import com.renvivel.utility.BackgroundTask;

final class VersionHistorySaveTask extends BackgroundTask {

    final String history;

    VersionHistorySaveTask(String history) {
        this.history = history;
    }

    @Override
    protected Object doInBackground(Object o) {
        return saveUpgradeInfo((Void) o);
    }

    protected Void saveUpgradeInfo(Void ignore) {
        Globals.getAppPreferences().edit()
                .putString("VERSION_UPGRADE_HISTORY", history)
                .putLong("UPGRADE_DIALOG_TIMES", 0)
                .putLong("UPGRADE_DIALOG_TIMESTAMP", 0)
                .apply();
        return null;
    }
}
