/*
 * Writes the owner's buffered log text to the file named by sLogFileName through DebugLog.dumpLog,
 * off the calling thread, and hands the returned path to DumpLogcatCallback.
 */
package com.renvivel.ycl.pages.live.messenger;

import com.renvivel.utility.BackgroundTask;
import com.renvivel.utility.DebugLog;

class DumpLogcatTask extends BackgroundTask {
    final LivePollingMessenger mOwner;

    DumpLogcatTask(LivePollingMessenger owner) {
        mOwner = owner;
    }

    @Override
    protected Object doInBackground(final Object arg0tbd) {
        // The argument is ignored; clear starts this task with null.
        return dumpLogcat((Void) arg0tbd);
    }

    protected String dumpLogcat(final Void voids) {
        return DebugLog.dumpLog(true, true, mOwner.mLog, LivePollingMessenger.sLogFileName);
    }
}
