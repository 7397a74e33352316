/*
 * Chains animations: when the animation it listens to ends, it attaches a second, stored animation
 * to the same view.
 */
package com.renvivel.ycl.bc.utility;

import android.view.View;
import android.view.animation.Animation;

final class SetAnimationOnEndListener implements Animation.AnimationListener {
    final View view;
    final Animation animation;

    SetAnimationOnEndListener(View view, Animation animation) {
        this.view = view;
        this.animation = animation;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animationIn) {
        // animationIn is the animation that just finished; the stored animation is the one
        // assigned to the view.
        this.view.setAnimation(this.animation);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
