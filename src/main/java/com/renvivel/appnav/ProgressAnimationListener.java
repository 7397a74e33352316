/*
 * Animator listener that ShowProgressRunnable attaches to its animation. At animation end it runs
 * the parent's onComplete when it is non-null, and it ignores start, cancel and repeat.
 */
package com.renvivel.appnav;

import android.animation.Animator;

class ProgressAnimationListener implements Animator.AnimatorListener {
    final ShowProgressRunnable parent;

    ProgressAnimationListener(ShowProgressRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (this.parent.onComplete != null) {
            this.parent.onComplete.run();
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
