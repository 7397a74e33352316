package com.renvivel.ycl.bc.controller.activity;

import android.animation.Animator;
import android.view.View;

class HideViewAnimatorListener implements Animator.AnimatorListener {

    final PhotoViewerActivity activity;

    HideViewAnimatorListener(PhotoViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    /**
     * Only a completed animation hides the overlay. A cancelled one leaves the visibility as it
     * was.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        activity.overlayView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

}
