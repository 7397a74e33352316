package com.renvivel.ycl.bc.controller.activity;

import android.view.View;

import com.renvivel.appnav.Globals;
import com.renvivel.ycl.bc.model.BCTileImage;
import com.renvivel.ycl.bc.model.network.NetworkPost;
import com.renvivel.ycl.bc.utility.AccountCallback;
import com.renvivel.ycl.bc.utility.CallbackRegistry;

/**
 * Login callback that toggles the like; liked is the state before the click.
 */
class LikeAccountCallback
        implements AccountCallback
{

    LikeAccountCallback(LikeToggleClickListener liketoggleclicklistener, View likeView, boolean flag)
    {
        super();
        owner = liketoggleclicklistener;
        view = likeView;
        liked = flag;
    }

    public void onSuccess()
    {
    }

    public void onSuccessWithText(String s)
    {
        // runOnUiThread puts the view changes on the UI thread whatever thread calls back.
        owner.detailView.activity.runOnUiThread(new LikeUiUpdateRunnable(this));
        // A liked post gets unliked; s is the account text passed to the request.
        if(liked)
        {
            NetworkPost.unlike(s, "Post", owner.detailView.post.postId);
        } else
        {
            NetworkPost.like(s, "Post", owner.detailView.post.postId);
            // Only a new like adds the post's tile image.
            BCTileImage.addBCTileImage(owner.detailView.post);
        }
        // Listeners are told of the change whichever way the toggle went.
        CallbackRegistry.likeCallbacks.notifyChanged();
    }

    public void onFailure()
    {
        Globals.logMessage("Get AccountToken Fail");
    }

    public void onCancel()
    {
        Globals.logMessage("Get AccountToken Cancel");
    }

    final boolean liked;
    final LikeToggleClickListener owner;
    final View view;
}
