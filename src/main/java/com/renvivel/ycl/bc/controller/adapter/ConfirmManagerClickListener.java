/*
 * Confirm-button handler built by UserListAdapter.showUnmanageDialog. It sends
 * NetworkLive.setManager with the account token, the constant 2, the stored user id and the
 * adapter's liveId, and hands completion to SetManagerDoneCallback.
 */
package com.renvivel.ycl.bc.controller.adapter;

import android.view.View;

import com.renvivel.ycl.bc.model.network.NetworkLive;
import com.renvivel.ycl.bc.utility.AccountManager;

class ConfirmManagerClickListener implements View.OnClickListener
{

    final UserListAdapter adapter;
    final long userId;

    ConfirmManagerClickListener(UserListAdapter adapter, long userId)
    {
        this.adapter = adapter;
        this.userId = userId;
    }

    @Override
    public void onClick(View v)
    {
        NetworkLive.setManager(AccountManager.getAccountToken(), 2, userId, adapter.liveId).done(new SetManagerDoneCallback(this));
    }
}
