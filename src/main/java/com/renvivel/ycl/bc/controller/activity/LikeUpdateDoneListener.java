/*
 * Finishes the stored like toggle. The updated post, when given, replaces the holder's post,
 * reached through the chain LikeUiUpdateRunnable, LikeAccountCallback, LikeToggleClickListener.
 * The count row and the counts are then redrawn.
 */
package com.renvivel.ycl.bc.controller.activity;

import com.renvivel.ycl.bc.model.Post;

class LikeUpdateDoneListener
        implements Post.OnUpdateDoneListener
{

    LikeUpdateDoneListener(LikeUiUpdateRunnable likeuiupdaterunnable)
    {
        super();
        owner = likeuiupdaterunnable;
    }

    public void onDone(Post updatedPost)
    {
        // A null result keeps the current post, but the counts are still redrawn.
        if(updatedPost != null)
        {
            owner.owner.owner.detailView.post = updatedPost;
        }
        owner.owner.owner.detailView.bindCountRow(owner.owner.owner.detailView.post);
        owner.owner.owner.detailView.updateCounts(owner.owner.owner.detailView.post);
    }

    final LikeUiUpdateRunnable owner;
}
