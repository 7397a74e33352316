package com.renvivel.ycl.bc.controller.activity;

import android.view.View;
import android.widget.ImageView;

import com.renvivel.appnav.Globals;
import com.renvivel.appnav.R;
import com.renvivel.ycl.bc.model.Live;
import com.renvivel.ycl.bc.model.network.NetworkLive;
import com.renvivel.ycl.bc.utility.AccountManager;

/**
 * Toggles a live between public and secret, and keeps the row's own ImageView so the confirm step
 * can update it.
 */
class LiveSecretToggleListener implements View.OnClickListener {
    final ImageView secretView;
    final Live live;
    final LiveItemAdapter adapter;

    LiveSecretToggleListener(LiveItemAdapter adapter, ImageView v, Live live) {
        this.adapter = adapter;
        this.secretView = v;
        this.live = live;
    }

    @Override
    public void onClick(View v) {
        // selected means secret; unselecting makes it public, selecting asks for confirmation first
        if (secretView.isSelected()) {
            // Making the live public takes effect at once, with no dialog, on the row, its item and
            // the server.
            secretView.setSelected(false);
            live.visible = 1;
            adapter.visibility = 1;
            NetworkLive.setLiveVisible(AccountManager.getAccountToken(), live.liveId, 1);
            Globals.showToast("Set the video to public");
        } else {
            String content = Globals.getInstance().getString(R.string.ycl_secret_live_message);
            // Making it secret waits for the confirm listener.
            UserGalleryActivity.showConfirmDialog(adapter.context, content, new LiveSecretConfirmListener(this));
        }

    }
}
