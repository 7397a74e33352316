/*
 * Click handler for a row's unblock view. It sends an unblock request for the bound user's id with
 * the current account token, and UnblockDoneCallback ends the adapter's loading state once the
 * request completes.
 */
package com.renvivel.ycl.bc.controller.adapter;

import android.view.View;

import com.renvivel.ycl.bc.model.UserInfo;
import com.renvivel.ycl.bc.model.network.NetworkUser;
import com.renvivel.ycl.bc.utility.AccountManager;

class UnblockClickListener implements View.OnClickListener
{

    final UserListAdapter adapter;
    final UserInfo userInfo;

    UnblockClickListener(UserListAdapter adapter, UserInfo userInfo)
    {
        this.adapter = adapter;
        this.userInfo = userInfo;
    }

    @Override
    public void onClick(View v)
    {
        NetworkUser.unblockUser(AccountManager.getAccountToken(), userInfo.id).done(new UnblockDoneCallback(this));
    }
}
