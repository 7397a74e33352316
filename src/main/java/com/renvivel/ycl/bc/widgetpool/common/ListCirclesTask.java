/*
 * Runs in the background, reading the comma-separated id string that SaveSelectionTask writes
 * under the same preferences name and key, and parsing it back into a list.
 */
package com.renvivel.ycl.bc.widgetpool.common;

import android.content.Context;

import com.renvivel.appnav.Globals;
import com.renvivel.utility.BackgroundTask;

import java.util.ArrayList;

/**
 * Reads the ids of the saved circle selection; none saved gives an empty list.
 */
class ListCirclesTask extends BackgroundTask<Void, Void, ArrayList<Long>> {
    static final String PREFS = "CircleList";
    static final String KEY_SELECTED = "SelectedCircleIds";

    @Override
    protected ArrayList<Long> doInBackground(Void data) {
        ArrayList<Long> ids = new ArrayList<Long>();
        String saved = Globals.getAppContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_SELECTED, "");
        // For example, "3,7" gives [3, 7]; empty pieces are skipped, and a piece that is not a
        // number makes Long.valueOf throw.
        for (String id : saved.split(",")) {
            if (!id.isEmpty()) {
                ids.add(Long.valueOf(id));
            }
        }
        return ids;
    }
}
