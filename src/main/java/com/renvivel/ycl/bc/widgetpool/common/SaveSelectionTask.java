/*
 * Runs in the background, collecting each selected circle's id in the set's order and storing the
 * ids joined by commas under the preferences name and key that ListCirclesTask reads.
 */
package com.renvivel.ycl.bc.widgetpool.common;

import android.content.Context;
import android.text.TextUtils;

import com.renvivel.appnav.Globals;
import com.renvivel.utility.BackgroundTask;
import com.renvivel.ycl.bc.model.CircleBasic;

import java.util.ArrayList;
import java.util.TreeSet;

/**
 * Saves the ids of the selected circles (comma-separated) for ListCirclesTask to read back.
 */
class SaveSelectionTask extends BackgroundTask<TreeSet<CircleBasic>, Void, Void> {
    @Override
    protected Void doInBackground(TreeSet<CircleBasic> circles) {
        ArrayList<Long> ids = new ArrayList<Long>();
        for (CircleBasic circle : circles) {
            ids.add(circle.id);
        }
        // For example, circles with ids 3 and 7 are stored as "3,7"; apply updates the preferences
        // in memory at once and writes them to disk later.
        Globals.getAppContext().getSharedPreferences(ListCirclesTask.PREFS, Context.MODE_PRIVATE).edit()
                .putString(ListCirclesTask.KEY_SELECTED, TextUtils.join(",", ids)).apply();
        return null;
    }
}
