/*
 * Hides a view once the animation it listens to finishes; start and repeat events are ignored.
 */
package com.renvivel.ycl.bc.utility;

import android.view.View;
import android.view.animation.Animation;

final class HideViewAnimationEndListener implements Animation.AnimationListener {
    final View view;

    HideViewAnimationEndListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animationIn) {
        // Clearing first detaches the finished animation; INVISIBLE keeps the view's layout space,
        // unlike GONE.
        this.view.clearAnimation();
        this.view.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
