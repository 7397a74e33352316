package com.renvivel.appnav;

import com.renvivel.ycl.bc.model.Post;

/**
 * A screen that shares to Facebook: shareCallback receives the share dialog's outcome, and a post
 * waiting in pendingTileImage is added to the tile images when the share succeeds.
 */
public class BaseFbActivity extends BaseActivity {

    Post pendingTileImage;

    final FacebookShareCallback shareCallback = new FacebookShareCallback(this);
    final ActivityCallback completionCallback = new ActivityCallback(this);

    /**
     * Called after a successful share, before pendingTileImage is cleared.
     */
    protected void onShareSuccess() {
    }

    protected void onShareFailed() {
    }

    protected void onCallbackComplete() {
    }
}
