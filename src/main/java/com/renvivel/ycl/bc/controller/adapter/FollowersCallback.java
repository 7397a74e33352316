/*
 * Background step chained onto the follower list request in UserListAdapter.fetchFollowers. It
 * passes the UserListResponse argument through unchanged, so an argument of any other type fails
 * the cast with ClassCastException.
 */
package com.renvivel.ycl.bc.controller.adapter;

import com.renvivel.utility.BackgroundTask;
import com.renvivel.appnav.BaseActivity;
import com.renvivel.appnav.R;
import com.renvivel.ycl.bc.model.UserInfo;

class FollowersCallback extends BackgroundTask
{

    final UserListAdapter adapter;

    FollowersCallback(UserListAdapter adapter)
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
        // The base handling runs first; the failure message appears only when the adapter's
        // activity is a BaseActivity.
        super.onError(errorType);
        if (adapter.activity != null && adapter.activity instanceof BaseActivity) {
            ((BaseActivity) adapter.activity).showMessage(adapter.activity.getString(R.string.ycl_server_connect_fail));
        }
    }
}
