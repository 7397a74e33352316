/*
 * Opens the post behind a tapped item of the activity's post list.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.view.View;

import com.huewu.pla.lib.internal.PLA_AdapterView;
import com.renvivel.appnav.ActivityLauncher2;
import com.renvivel.ycl.bc.model.Post;
import com.renvivel.ycl.bc.widgetpool.common.ColumnItemClickListener;

class PostItemClickListener implements ColumnItemClickListener {

    final UserActivity activity;
    final PostListAdapter adapter;

    PostItemClickListener(UserActivity activity, PostListAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(PLA_AdapterView<?> parent, View view, int position, long id) {
        // The list's header views take the first positions, so they are subtracted to get the
        // adapter index: with one header, position 3 becomes item 2.
        position -= activity.postList.getHeaderViewsCount();
        Post post = adapter.getItem(position);
        ActivityLauncher2.openPost(activity, post.postId, true, 0, null, post.postType);
    }
}
