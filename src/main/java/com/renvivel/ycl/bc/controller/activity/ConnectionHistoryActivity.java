/*
 * Lists recorded network request URIs. onCreate copies NetworkManager's history into a new list
 * and hands it to ConnectionHistoryAdapter. Row taps go to ConnectionHistoryItemClickListener, and
 * the list starts scrolled to its last row.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.net.Uri;
import android.os.Bundle;
import android.widget.AdapterView;
import android.widget.ListView;

import com.renvivel.appnav.BaseActivity;
import com.renvivel.appnav.R;
import com.renvivel.ycl.bc.model.network.NetworkManager;

import java.util.ArrayList;

public class ConnectionHistoryActivity extends BaseActivity {
    ArrayList<Uri> uriHistory = null;

    private AdapterView.OnItemClickListener itemClickListener = new ConnectionHistoryItemClickListener(this);

    @Override
    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        setContentView(R.layout.bc_activity_connection_history);
        setTopBarTitle(R.string.bc_developer_web_request_history);
        ListView localListView = (ListView) findViewById(R.id.bc_log_browser_list_view);
        // Because this is a copy, requests recorded after the screen opens do not change the
        // displayed list.
        ArrayList localArrayList = new ArrayList(NetworkManager.getHistoryUri());
        localListView.setAdapter(new ConnectionHistoryAdapter(this, this, R.layout.bc_view_item_connection, localArrayList));
        localListView.setOnItemClickListener(this.itemClickListener);
        // Scrolls so the last entry in the history is visible.
        localListView.setSelection(localListView.getCount() - 1);
    }
}
