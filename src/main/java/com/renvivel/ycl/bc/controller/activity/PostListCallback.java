/*
 * Receives the user's posts, shows the empty state when there are none and passes the posts to
 * UserActivity.bindFeed with no lives.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.view.View;

import com.renvivel.utility.AsyncCallback;
import com.renvivel.appnav.R;
import com.renvivel.ycl.bc.model.Post;
import com.renvivel.ycl.bc.model.network.NetworkCommon.ListResult;

class PostListCallback extends AsyncCallback<ListResult<Post>> {
    final UserActivity activity;


    PostListCallback(UserActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onDone(ListResult<Post> result) {
        showPosts(result);
    }

    /**
     * Display post list onto UI
     */

    protected void showPosts(ListResult<Post> postResult) {
        if (postResult.results.size() == 0) {
            activity.emptyPostsText.setVisibility(View.VISIBLE);
            activity.emptyPostsView.setVisibility(View.VISIBLE);
            // On the user's own profile the empty text is set to the own-profile message but then
            // hidden, and the create-look button with the activity's listener is shown in its
            // place. Other profiles keep the empty text and view visible.
            if (activity.isMyProfile()) {
                String string = activity.getBaseContext().getResources().getString(R.string.ycl_user_profile_no_my_look);
                activity.emptyPostsText.setText(string);
                activity.emptyPostsText.setVisibility(View.GONE);
                activity.createLookButton.setVisibility(View.VISIBLE);
                activity.createLookButton.setOnClickListener(activity.createLookListener);
            }
        }
        UserActivity.bindFeed(activity, activity.userId, null, postResult.results);
    }
}
