/*
 * Handles a tap on a connection-history row by passing that entry's URI to IntentHelper.handleUri,
 * together with fixed source and screen labels.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.view.View;
import android.widget.AdapterView;

import com.renvivel.utility.IntentHelper;
import com.renvivel.ycl.bc.model.network.NetworkManager;

class ConnectionHistoryItemClickListener implements AdapterView.OnItemClickListener {
    final ConnectionHistoryActivity activity;

    ConnectionHistoryItemClickListener(ConnectionHistoryActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item comes from the adapter, so it is the HttpLog shown at the tapped position.
        NetworkManager.HttpLog item = (NetworkManager.HttpLog)parent.getItemAtPosition(position);
        IntentHelper.handleUri(activity, item.httpUri, "BeautyCircle", "connection_history");
    }
}
