/*
 * Updates an existing live room from the preparation screen. The background step sends the room
 * name, the live id from the launch intent, the selected brand and the selected try-on item name,
 * then blocks for the answer. The UI step either shows an error dialog or returns the live data
 * with RESULT_OK and closes the screen.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;

import com.renvivel.appnav.Globals;
import com.renvivel.appnav.R;
import com.renvivel.ycl.bc.model.Live;
import com.renvivel.ycl.bc.model.network.NetworkLive;
import com.renvivel.ycl.bc.utility.AccountManager;
import com.renvivel.ycl.network.NetworkManager;
import com.renvivel.ycl.pages.live.LiveRoomInfo;
import com.pf.common.utility.Log;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

class ChangeLiveTask extends AsyncTask<Object, Void, Live> {

    final PrepareLiveActivity activity;


    ChangeLiveTask(PrepareLiveActivity prepareLiveActivity) {
        this.activity = prepareLiveActivity;
    }

    @Override
    protected Live doInBackground(Object... objArr) {
        return changeLive(objArr);
    }

    @Override
    protected void onPostExecute(Live live) {
        showChangeResult(live);
    }

    protected Live changeLive(Object... params) {
        Live live = null;
        try {
            long brandId = this.activity.getBrandId();
            // An absent INTENT_KEY_LIVE_ID extra defaults to 0.
            long longExtra = this.activity.getIntent().getLongExtra("INTENT_KEY_LIVE_ID", 0);
            // get() blocks this worker thread, and the chained ChangeLiveCallback returns the Live
            // unchanged.
            live = NetworkLive.changeLive(AccountManager.getAccountToken(), this.activity.liveRoomName, longExtra, brandId, this.activity.tryAdapter.getItemName(this.activity.tryAdapter.getSelectedPosition())).then(new ChangeLiveCallback(this)).get();
        } catch (InterruptedException | ExecutionException | CancellationException e) {
            Log.error("PrepareLiveActivity", "", e);
        }
        return live;
    }

    protected void showChangeResult(Live live) {
        super.onPostExecute(live);
        // A live without a push address fails just like a null one. The message chosen is
        // server-unavailable or no-network, depending on current connectivity.
        if (live == null || live.pushAddr == null) {
            String string;
            if (NetworkManager.isNetworkAvailable()) {
                string = Globals.getInstance().getString(R.string.bc_register_forgetpassword_server_unavailable);
            } else {
                string = Globals.getInstance().getString(R.string.bc_register_error_network_unavailabe);
            }
            this.activity.showConfirmDialog(string);
            return;
        }
        // The result intent carries the brand cover URL plus the live room fields written by
        // LiveRoomInfo.
        Intent intent = new Intent();
        intent.putExtra("INTENT_KEY_BRAND_COVER_URL", this.activity.getBrandCoverUrl());
        LiveRoomInfo.writeToIntent(live, intent);
        this.activity.setResult(Activity.RESULT_OK, intent);
        this.activity.finish();
    }


}
