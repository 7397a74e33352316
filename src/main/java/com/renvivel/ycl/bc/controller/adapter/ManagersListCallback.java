/*
 * Background step chained onto the manager list request in UserListAdapter.fetchManagers; it
 * returns the UserListResponse argument unchanged.
 */
package com.renvivel.ycl.bc.controller.adapter;

import com.renvivel.utility.BackgroundTask;
import com.renvivel.appnav.BaseActivity;
import com.renvivel.appnav.R;
import com.renvivel.ycl.bc.model.UserInfo;
import com.renvivel.ycl.bc.model.network.NetworkCommon;

class ManagersListCallback extends BackgroundTask
{

    final UserListAdapter adapter;

    ManagersListCallback(UserListAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    protected Object doInBackground(Object arg)
    {
        return parseResponse((UserInfo.UserListResponse) arg);
    }

    protected UserInfo.UserListResponse parseResponse(UserInfo.UserListResponse response)
    {
        return response;
    }

    @Override
    public void onError(int errorType)
    {
        super.onError(errorType);
        // Unlike the other list callbacks, this one shows the failure message only when
        // NetworkCommon.isNetworkConnected() is false, so an error while connected stays silent
        // after the base handling.
        if (adapter.activity != null && adapter.activity instanceof BaseActivity && !NetworkCommon.isNetworkConnected()) {
            ((BaseActivity) adapter.activity).showMessage(adapter.activity.getString(R.string.ycl_server_connect_fail));
        }
    }
}
