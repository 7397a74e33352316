/*
 * Removes a comment row from the holder's comment layout when its animation ends or is cancelled.
 * Once the layout has no rows left, it clears the comments.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.animation.Animator;
import android.view.View;

class RemoveViewAnimatorListener
        implements android.animation.Animator.AnimatorListener
{

    RemoveViewAnimatorListener(PostViewHolder detailview, View targetView)
    {
        super();
        detailView = detailview;
        view = targetView;
    }

    public void onAnimationCancel(Animator animator)
    {
        // Cancel is routed to the end handler, so the row is removed either way.
        onAnimationEnd(animator);
    }

    public void onAnimationEnd(Animator animator)
    {
        detailView.commentLayout.removeView(view);
        // For example, removing the only remaining row leaves 0 children, which triggers
        // clearComments.
        if(detailView.commentLayout.getChildCount() == 0)
        {
            detailView.clearComments();
        }
    }

    public void onAnimationRepeat(Animator animator)
    {
    }

    public void onAnimationStart(Animator animator)
    {
    }

    final PostViewHolder detailView;
    final View view;
}
