/*
 * Runs on the UI thread to flip the shown like state: the like view, the like-count text and the
 * post's stored liked flag. Completion of the flag update goes to LikeUpdateDoneListener.
 */
package com.renvivel.ycl.bc.controller.activity;

class LikeUiUpdateRunnable
        implements Runnable
{

    LikeUiUpdateRunnable(LikeAccountCallback likeaccountcallback)
    {
        super();
        owner = likeaccountcallback;
    }

    public void run()
    {
        PostActivity.updateLikeState(owner.owner.detailView.activity, owner.view, !owner.liked, true);
        // A liked post showing 10 likes becomes 9 and unliked; an unliked post showing 10 becomes
        // 11 and liked.
        owner.owner.detailView.setLikeText(owner.owner.detailView.likeListButton, owner.owner.detailView.likeListText, owner.owner.detailView.post.likeCount + (owner.liked ? -1 : 1), !owner.liked);
        owner.owner.detailView.post.updateIsLiked(!owner.liked, new LikeUpdateDoneListener(this));
    }

    final LikeAccountCallback owner;
}
