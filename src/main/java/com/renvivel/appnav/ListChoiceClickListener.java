/*
 * Click handler for a single-choice web-server list. It reads the checked row from the dialog's
 * ListView and, only when that row differs from the initially checked index, stores that server in
 * Globals and runs changeWebServerAction.
 */
package com.renvivel.appnav;

import android.app.AlertDialog;
import android.content.DialogInterface;

import java.util.Arrays;

class ListChoiceClickListener implements DialogInterface.OnClickListener {
    final BaseActivity activity;
    final int checkedItem;
    final String[] webServers;

    ListChoiceClickListener(BaseActivity activity, int checkedItem, String[] webServers) {
        this.activity = activity;
        this.checkedItem = checkedItem;
        this.webServers = webServers;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        AlertDialog d = (AlertDialog) dialog;
        // The position is taken from the ListView rather than from which. With checkedItem 0 and
        // row 2 checked, webServers[2] becomes the server.
        int selectedItem = d.getListView().getCheckedItemPosition();
        if (selectedItem != this.checkedItem) {
            Globals.setWebServer(Arrays.asList(this.webServers).get(selectedItem));
            this.activity.changeWebServerAction.run();
        }
    }
}
