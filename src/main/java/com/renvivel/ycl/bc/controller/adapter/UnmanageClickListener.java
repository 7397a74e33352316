/*
 * Click handler on a manager row's unmanage view. It only opens the adapter's confirmation dialog
 * for the bound user's id; ConfirmManagerClickListener sends the request if the user confirms.
 */
package com.renvivel.ycl.bc.controller.adapter;

import android.view.View;

import com.renvivel.ycl.bc.model.UserInfo;

class UnmanageClickListener implements View.OnClickListener
{

    final UserListAdapter adapter;
    final UserInfo userInfo;

    UnmanageClickListener(UserListAdapter adapter, UserInfo userInfo)
    {
        this.adapter = adapter;
        this.userInfo = userInfo;
    }

    @Override
    public void onClick(View v)
    {
        adapter.showUnmanageDialog(userInfo.id);
    }
}
