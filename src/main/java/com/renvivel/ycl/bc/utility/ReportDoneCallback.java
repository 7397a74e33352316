/*
 * Handles the reply to a report sent from the report dialog: either outcome shows a toast, and a
 * sent report also hands the caller's follow-up to the UI thread.
 */
package com.renvivel.ycl.bc.utility;

import com.renvivel.appnav.Globals;
import com.renvivel.appnav.R;
import com.renvivel.utility.AsyncCallback;
import com.renvivel.utility.DebugLog;

/**
 * Tells the outcome of a report; onReported runs only after a sent one.
 */
class ReportDoneCallback extends AsyncCallback<Void> {
    final Runnable onReported;

    ReportDoneCallback(Runnable onReported) {
        this.onReported = onReported;
    }

    @Override
    protected void onDone(Void result) {
        Globals.showToast(Globals.getAppContext().getString(R.string.bc_report_done));
        if (onReported != null) {
            // Posted rather than run here, so onReported runs on the UI thread whatever thread
            // onDone is called on.
            Globals.runOnUiThread(onReported);
        }
    }

    @Override
    protected void onError(int errorCode) {
        DebugLog.e("reportInappropriate: " + errorCode);
        Globals.showToast(Globals.getAppContext().getString(R.string.bc_report_failed));
    }
}
