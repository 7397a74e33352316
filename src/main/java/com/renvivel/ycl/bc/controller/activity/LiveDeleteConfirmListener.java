/*
 * Confirm handler that requests deletion of the live with the account token. It then removes the
 * same live from the adapter, so its row goes away.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.view.View;

import com.renvivel.ycl.bc.model.network.NetworkLive;
import com.renvivel.ycl.bc.utility.AccountManager;

class LiveDeleteConfirmListener implements View.OnClickListener {
    final LiveDeleteClickListener parent;

    LiveDeleteConfirmListener(LiveDeleteClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        NetworkLive.deleteLive(AccountManager.getAccountToken(), parent.live.liveId);
        parent.adapter.remove(parent.live);
    }
}
