/*
 * Final step after a post is created: notifies the registered post-created callbacks and closes
 * progress. It starts a contest submission when the share data names a contest, then returns
 * RESULT_OK and finishes the activity.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.app.Activity;

import com.renvivel.appnav.Globals;
import com.renvivel.ycl.bc.model.network.NetworkPost;
import com.renvivel.ycl.bc.utility.CallbackRegistry;

class CreatePostFinishRunnable implements Runnable {
    final CreatePostCallback parent;
    final NetworkPost.CreatePostsResult result;

    CreatePostFinishRunnable(CreatePostCallback parent, NetworkPost.CreatePostsResult result) {
        this.parent = parent;
        this.result = result;
    }

    @Override // java.lang.Runnable
    public void run() {
        CallbackRegistry.postCreatedCallbacks.notifyCallbacks();
        this.parent.owner.activity.closeProgress();
        if (this.parent.owner.activity.shareData != null) {
            // postId was checked as non-null in CreatePostCallback before this runnable was built.
            if (this.parent.owner.activity.shareData.contestId != null) {
                ShareInActivity.createContestSubmission(this.parent.owner.activity, this.parent.owner.activity.shareData.contestId, this.result.mainPost.postId);
                if (Globals.regionCode.equalsIgnoreCase("YCN")) {
                }
            } else if (Globals.regionCode.equalsIgnoreCase("YCN")) {
            }
        }
        // The result is set before finish() so the caller receives RESULT_OK.
        this.parent.owner.activity.setResult(Activity.RESULT_OK);
        this.parent.owner.activity.finish();
    }
}
