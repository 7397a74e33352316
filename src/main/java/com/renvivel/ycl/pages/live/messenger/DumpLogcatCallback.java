/*
 * Shows the result of a log dump as a toast, then empties the owner's log buffer; it runs after
 * DumpLogcatTask finishes inside LivePollingMessenger.clear.
 */
package com.renvivel.ycl.pages.live.messenger;

import com.renvivel.appnav.Globals;
import com.renvivel.utility.AsyncCallback;

class DumpLogcatCallback extends AsyncCallback {
    final LivePollingMessenger mOwner;

    DumpLogcatCallback(LivePollingMessenger owner) {
        mOwner = owner;
    }

    @Override
    protected void onDone(final Object result) {
        showDumpResult(((String) result));
    }

    protected void showDumpResult(final String path) {
        if (path == null) {
            Globals.showToast("Dump logcat failed");
        } else {
            Globals.showToast("Dump logcat to '" + path + "'");
        }
        // The buffer is emptied whether the dump succeeded or not.
        mOwner.mLog = "";
    }
}
