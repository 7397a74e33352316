/*
 * Shows the deep links held in DeepLinkActivity's static history in a list, scrolled so that the
 * last entry is visible.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.net.Uri;
import android.os.Bundle;
import android.widget.ListView;

import com.renvivel.appnav.BaseActivity;
import com.renvivel.appnav.R;

import java.util.ArrayList;

public class DeepLinkHistoryActivity extends BaseActivity {

    ArrayList<Uri> uriHistory = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bc_activity_history_deeplink);
        setTopBarTitle(R.string.bc_developer_deeplink_history);
        ListView lv_browser = (ListView) findViewById(R.id.bc_log_browser_list_view);
        // The adapter receives the shared static list itself, passed as both list arguments, not a
        // copy as ConnectionHistoryActivity makes.
        lv_browser.setAdapter(new DeepLinkHistoryAdapter(this, this, R.layout.bc_view_item_link_request, DeepLinkActivity.deepLinkHistory, DeepLinkActivity.deepLinkHistory));
        lv_browser.setSelection(lv_browser.getCount() - 1);
    }

}
