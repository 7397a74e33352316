/*
 * Appends each returned page of Creator items to LikeListActivity and shows the load-more view
 * while items remain.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.view.View;

import com.renvivel.ycl.bc.model.Creator;
import com.renvivel.ycl.bc.model.network.NetworkCommon;
import com.renvivel.utility.AsyncCallback;

class LikeListLoadTask extends AsyncCallback {
    final LikeListActivity activity;

    LikeListLoadTask(LikeListActivity likeListActivity) {
        activity = likeListActivity;
    }

    @Override
    protected void onDone(Object o) {
        NetworkCommon.ListResult<Creator> result = (NetworkCommon.ListResult<Creator>) o;
        handleListResult(result);
    }

    protected void handleListResult(NetworkCommon.ListResult<Creator> result) {
        // loadedCount sums page sizes across calls: with totalSize 25 and pages of 10, 10 and 5
        // the view shows, shows, then hides at 25.
        activity.loadedCount += result.results.size();

        if (activity.loadedCount < result.totalSize) { // has more
            activity.loadMoreView.setVisibility(View.VISIBLE);
        } else { // loaded all
            activity.loadMoreView.setVisibility(View.GONE);
        }
        activity.appendItems(result.results);
    }
}
