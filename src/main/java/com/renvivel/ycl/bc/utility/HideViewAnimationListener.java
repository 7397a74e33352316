/*
 * When its animation ends, this listener detaches the animation from the stored view and makes the
 * view invisible; the other callbacks do nothing.
 */
package com.renvivel.ycl.bc.utility;

import android.view.View;
import android.view.animation.Animation;

final class HideViewAnimationListener implements Animation.AnimationListener {
    final View view;

    HideViewAnimationListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // INVISIBLE rather than GONE, so the surrounding layout does not shift.
        this.view.clearAnimation();
        this.view.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
