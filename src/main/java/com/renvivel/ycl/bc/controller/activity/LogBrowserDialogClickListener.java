/*
 * Acts on the option picked for a log file row. It first dismisses and clears the activity's
 * dialog, then choice 0 shares and choice 1 opens the file at position; other values only close
 * the dialog.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.content.DialogInterface;
import android.widget.AdapterView;

class LogBrowserDialogClickListener implements DialogInterface.OnClickListener {
    final LogBrowserItemClickListener parent;
    final AdapterView listView;
    final int position;

    LogBrowserDialogClickListener(LogBrowserItemClickListener logBrowserItemClickListener, AdapterView adapterView, int i) {
        parent = logBrowserItemClickListener;
        listView = adapterView;
        position = i;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (parent.activity.dialog != null) {
            parent.activity.dialog.dismiss();
            parent.activity.dialog = null;
        }
        // Indices follow the items array built in LogBrowserItemClickListener.
        if (which == 0) {
            parent.activity.shareLogFile(listView, position);
        } else if (which == 1) {
            parent.activity.openLogFile(listView, position);
        }
    }
}
