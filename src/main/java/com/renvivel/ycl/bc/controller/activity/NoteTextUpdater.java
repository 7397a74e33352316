/*
 * Shows the activity's note content in a TextView as plain text, with the HTML parsed and styling
 * dropped; noteInfo is read when run, not when built.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.text.Html;
import android.widget.TextView;

class NoteTextUpdater implements Runnable {
    final ShareInActivity activity;
    final TextView view;

    NoteTextUpdater(ShareInActivity activity, TextView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.view.setText(Html.fromHtml(this.activity.noteInfo.content).toString());
    }
}
