package com.renvivel.ycl.bc.controller.activity;

import android.view.View;

import com.renvivel.appnav.Globals;
import com.renvivel.ycl.bc.model.network.NetworkLive;
import com.renvivel.ycl.bc.utility.AccountManager;

/**
 * Confirmed switch to secret, which updates the view, the item and the adapter first and then
 * sends visibility 0.
 */
class LiveSecretConfirmListener implements View.OnClickListener {
    final LiveSecretToggleListener parent;

    LiveSecretConfirmListener(LiveSecretToggleListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        parent.secretView.setSelected(true);
        parent.live.visible = 0;
        parent.adapter.visibility = 0;
        // Uses the same 0 that marks a row as secret when it is bound in LiveItemAdapter.
        NetworkLive.setLiveVisible(AccountManager.getAccountToken(), parent.live.liveId, 0);
        Globals.showToast("Set the video to secret");
    }
}
