/*
 * Creates a new live room from the preparation screen. The background step sends the room name,
 * the selected brand, the selected try-on item name and the fixed platform "android", then waits
 * for the answer. The UI step either opens the broadcaster with the new live or shows a dialog.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.os.AsyncTask;

import com.renvivel.appnav.Globals;
import com.renvivel.appnav.R;
import com.renvivel.ycl.bc.model.Live;
import com.renvivel.ycl.bc.model.network.NetworkLive;
import com.renvivel.ycl.bc.utility.AccountManager;
import com.renvivel.ycl.network.NetworkManager;
import com.pf.common.utility.Log;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

class CreateLiveTask extends AsyncTask<Object, Void, Live> {

    final PrepareLiveActivity activity;


    CreateLiveTask(PrepareLiveActivity prepareLiveActivity) {
        this.activity = prepareLiveActivity;
    }

    @Override
    protected Live doInBackground(Object... objArr) {
        return createLive(objArr);
    }

    @Override
    protected void onPostExecute(Live live) {
        showLiveResult(live);
    }

    protected Live createLive(Object... params) {
        Live live = null;
        try {
            long brandId = this.activity.getBrandId();
            // get() blocks the worker thread until the chained CreateLiveCallback yields the Live.
            live = NetworkLive.createLive(AccountManager.getAccountToken(), this.activity.liveRoomName, brandId, this.activity.tryAdapter.getItemName(this.activity.tryAdapter.getSelectedPosition()), "android").then(new CreateLiveCallback(this)).get();
        } catch (InterruptedException | ExecutionException | CancellationException e) {
            Log.error("PrepareLiveActivity", "", e);
        }
        return live;
    }

    protected void showLiveResult(Live live) {
        super.onPostExecute(live);
        // A live without a push address is handled as a failure. With the network up, the failure
        // shows as an authentication dialog built from two joined strings. Without a network, a
        // plain confirm dialog reports it.
        if (live == null || live.pushAddr == null) {
            String wechatString;
            if (NetworkManager.isNetworkAvailable()) {
                wechatString = Globals.getInstance().getApplicationContext().getString(R.string.ycl_live_wechat_cs) + Globals.getInstance().getApplicationContext().getString(R.string.live_wechat_cs);
                this.activity.showAuthenticationDialog(wechatString);
            } else {
                wechatString = Globals.getInstance().getString(R.string.bc_register_error_network_unavailabe);
                this.activity.showConfirmDialog(wechatString);
            }
        } else {
            this.activity.openBroadcaster(live);
        }
    }


}
