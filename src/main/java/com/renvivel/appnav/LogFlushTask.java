/*
 * AsyncTask that calls DebugLog.flush on a background thread, keeping the flush off the UI thread.
 */
package com.renvivel.appnav;

import android.os.AsyncTask;

import com.renvivel.utility.DebugLog;

class LogFlushTask extends AsyncTask<Void, Void, Void> {

    final Globals globals;

    LogFlushTask(Globals globals) {
        this.globals = globals;
    }

    @Override
    protected Void doInBackground(final Void... params) {
        DebugLog.flush();
        return null;
    }
}
