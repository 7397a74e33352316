/*
 * Copies the share info returned by the network call into the activity's cover, URL, context and
 * title fields, taking the wechat title variant, for later share actions.
 */
package com.renvivel.ycl.bc.controller.activity;

import com.renvivel.ycl.bc.model.network.ShareInfo;
import com.renvivel.utility.AsyncCallback;

class LiveEndShareInfoTask extends AsyncCallback {
    final LiveEndActivity activity;

    LiveEndShareInfoTask(LiveEndActivity liveEndActivity) {
        activity = liveEndActivity;
    }

    @Override
    protected void onDone(Object o) {
        ShareInfo result = (ShareInfo) o;
        applyShareInfo(result);
    }

    protected void applyShareInfo(ShareInfo result) {
        activity.shareCover = result.shareCover;
        activity.shareUrl = result.shareUrl;
        activity.shareContext = result.shareContext;
        activity.shareTitle = result.shareTitle.wechat;
    }
}
