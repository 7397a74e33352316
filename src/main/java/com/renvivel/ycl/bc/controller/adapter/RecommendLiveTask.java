/*
 * Filters the recommended-lives result for a LiveListAdapter. It returns null when the adapter's
 * current tab mode no longer matches its initial mode, otherwise the list unchanged. On error,
 * when the network is down and the owner's activity is a BaseActivity, it shows the
 * server-connection failure message.
 */
package com.renvivel.ycl.bc.controller.adapter;

import com.renvivel.utility.BackgroundTask;
import com.renvivel.appnav.BaseActivity;
import com.renvivel.appnav.R;
import com.renvivel.ycl.bc.model.Live;
import com.renvivel.ycl.bc.model.network.NetworkCommon;

class RecommendLiveTask extends BackgroundTask<Live.LiveList, Live.LiveList, Live.LiveList>  {

    final LiveListAdapter owner;
    RecommendLiveTask(LiveListAdapter adapter) {
        owner = adapter;
    }

    @Override
    protected Live.LiveList doInBackground(Live.LiveList data) {
        return filterResult(data);
    }

    protected Live.LiveList filterResult(Live.LiveList result) {
        return (owner.currentTabMode != owner.initialTabMode)? null : result;
    }

    @Override
    public void onError(int requestCode) {
        super.onError(requestCode);
        if (owner.activity != null && (owner.activity instanceof BaseActivity) && !NetworkCommon.isNetworkConnected()) {
            ((BaseActivity) owner.activity).showErrorMessage(owner.activity.getString(R.string.ycl_server_connect_fail));
        }
    }
}
