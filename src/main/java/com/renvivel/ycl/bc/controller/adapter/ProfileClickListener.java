/*
 * Avatar click handler attached in UserListAdapter.bindUserView; it calls
 * ActivityLauncher2.openUserWithMain with the adapter's activity, the bound user's id and false.
 */
package com.renvivel.ycl.bc.controller.adapter;

import android.view.View;

import com.renvivel.appnav.ActivityLauncher2;
import com.renvivel.ycl.bc.model.UserInfo;

class ProfileClickListener implements View.OnClickListener
{

    final UserListAdapter adapter;
    final UserInfo userInfo;

    ProfileClickListener(UserListAdapter adapter, UserInfo userInfo)
    {
        this.adapter = adapter;
        this.userInfo = userInfo;
    }

    @Override
    public void onClick(View v)
    {
        ActivityLauncher2.openUserWithMain(adapter.activity, userInfo.id, false);
    }
}
