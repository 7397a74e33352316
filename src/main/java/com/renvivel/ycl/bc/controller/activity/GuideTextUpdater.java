/*
 * Puts the activity's guide content into a TextView as plain text: Html.fromHtml parses the markup
 * and toString() keeps only its characters, dropping styling.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.text.Html;
import android.widget.TextView;

class GuideTextUpdater implements Runnable {
    final ShareInActivity activity;
    final TextView view;

    GuideTextUpdater(ShareInActivity activity, TextView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.view.setText(Html.fromHtml(this.activity.guideInfo.content).toString());
    }
}
