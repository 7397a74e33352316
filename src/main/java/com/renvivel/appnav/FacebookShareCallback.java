/*
 * Receives the outcome of a Facebook share dialog and reports it to the BaseFbActivity that opened
 * it. On success, a pending tile image held by the activity is added through BCTileImage before
 * onShareSuccess is called. On cancel or error, onShareFailed is called instead. Every path clears
 * pendingTileImage afterwards, so the next share starts without a leftover image.
 */
package com.renvivel.appnav;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.renvivel.ycl.bc.model.BCTileImage;
import com.renvivel.utility.DebugLog;

class FacebookShareCallback implements FacebookCallback<Sharer.Result> {

    final BaseFbActivity activity;

    FacebookShareCallback(BaseFbActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Sharer.Result result) {
        handlePostResult(result);
    }

    public void handlePostResult(Sharer.Result result) {
        DebugLog.log("FB post id (if available): " + result.getPostId());
        if (activity.pendingTileImage != null) {
            BCTileImage.addBCTileImage(activity.pendingTileImage);
        }

        activity.onShareSuccess();
        activity.pendingTileImage = null;
    }

    @Override
    public void onCancel() {
        DebugLog.log("FB dialog cancel");
        activity.onShareFailed();
        activity.pendingTileImage = null;
    }

    @Override
    public void onError(FacebookException e) {
        DebugLog.error("FB dialog error: ", e);

        activity.onShareFailed();
        activity.pendingTileImage = null;
    }
}
