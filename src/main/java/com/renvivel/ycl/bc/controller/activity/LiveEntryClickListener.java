/*
 * Opens the live room when the account source says the user is already live, and otherwise opens
 * the screen that prepares a new live room. Both are opened on the activity held by the
 * LiveStatusCallback.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.view.View;

import com.renvivel.ycl.bc.utility.AccountManager;
import com.renvivel.ycl.bc.utility.AccountManager.AccountSource;

class LiveEntryClickListener implements View.OnClickListener {

    final LiveStatusCallback callback;
    LiveEntryClickListener(LiveStatusCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        if (AccountManager.getAccountSource() == AccountSource.IsInLive) {
            callback.activity.openLiveRoom();
        } else {
            callback.activity.openPrepareLiveRoom();
        }
    }
}
