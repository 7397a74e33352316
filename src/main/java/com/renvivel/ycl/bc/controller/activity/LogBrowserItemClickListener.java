/*
 * Shows a two-option dialog for a tapped log file row and hands the pick to
 * LogBrowserDialogClickListener along with the list and row index.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.renvivel.appnav.Globals;
import com.renvivel.appnav.R;

class LogBrowserItemClickListener implements AdapterView.OnItemClickListener {
    final LogBrowserActivity activity;

    LogBrowserItemClickListener(LogBrowserActivity logBrowserActivity) {
        activity = logBrowserActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        String[] items = new String[]{activity.getResources().getString(R.string.bc_log_browser_dialog_email), activity.getResources().getString(R.string.bc_log_browser_dialog_local_browser)};
        builder.setTitle(R.string.bc_log_browser_dialog_title);
        // -1 means no item starts checked; the row index i is passed on, not the long id named
        // position.
        builder.setSingleChoiceItems(items, -1, new LogBrowserDialogClickListener(this, adapterView, i));
        // Stored on the activity so the choice listener can dismiss it; the color is applied after
        // show.
        activity.dialog = builder.show();
        Globals.applyDialogColor(activity.dialog, activity.getResources().getColor(R.color.bc_color_main_style));
    }
}
