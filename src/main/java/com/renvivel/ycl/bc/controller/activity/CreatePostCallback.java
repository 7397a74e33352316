/*
 * Handles the server reply to creating the main post. A missing post id is reported as an
 * empty-response error. A good reply runs the progress animation to full before
 * CreatePostFinishRunnable. A reply that arrives after cancellation just finishes the activity.
 */
package com.renvivel.ycl.bc.controller.activity;

import com.renvivel.utility.AsyncCallback;
import com.renvivel.utility.DebugLog;
import com.renvivel.appnav.Globals;
import com.renvivel.appnav.R;
import com.renvivel.ycl.bc.model.network.NetworkManager;
import com.renvivel.ycl.bc.model.network.NetworkPost;

class CreatePostCallback extends AsyncCallback {
    final CreatePostTask owner;

    CreatePostCallback(CreatePostTask owner) {
        this.owner = owner;
    }

    @Override // com.renvivel.utility.AsyncCallback
    protected void onDone(Object networkPost$CreatePostsResult) {
        onPostCreated((NetworkPost.CreatePostsResult) networkPost$CreatePostsResult);
    }

    protected void onPostCreated(NetworkPost.CreatePostsResult networkPost$CreatePostsResult) {
        // Each link of result, mainPost and postId is checked, since CreatePostFinishRunnable
        // reads result.mainPost.postId without checks.
        if (networkPost$CreatePostsResult == null || networkPost$CreatePostsResult.mainPost == null || networkPost$CreatePostsResult.mainPost.postId == null) {
            reportError(NetworkManager.NetworkErrorCode.E_EMPTY_RESPONSE.getValue());
        } else if (!isCancelled()) {
            DebugLog.debug("The create post is finish.");
            // The animation is driven to 1.0, and the finish runnable receives the same result
            // object.
            this.owner.activity.showProgressAnimation(this.owner.activity.dialogTitle, Float.valueOf(1.0f), this.owner.activity.progressIndicator, new CreatePostFinishRunnable(this, networkPost$CreatePostsResult));
        } else {
            // A cancelled but successful reply closes the screen without the animation or the
            // post-created notifications.
            DebugLog.debug("The create post is canceled. Don't show progress animation.");
            this.owner.activity.finish();
        }
    }

    @Override // com.renvivel.utility.AsyncCallback
    public void onCancelled() {
        DebugLog.debug("The create post is canceled.");
    }

    @Override // com.renvivel.utility.AsyncCallback
    public void onError(int i) {
        DebugLog.error(Integer.valueOf(i));
        // On error the activity stays open for another try; the progress is hidden and a toast is
        // shown.
        this.owner.activity.posting = false;
        this.owner.activity.closeProgress();
        Globals.showToast((CharSequence) this.owner.activity.getString(R.string.ycl_no_network_fail));
    }
}
