/*
 * Tracks how many heart animators are running by changing the static FlyingHeartView.activeCount.
 * Start adds one, end subtracts one, and each change is logged.
 */
package com.renvivel.ycl.pages.live.flyingheart;

import android.animation.Animator;
import android.util.Log;

class HeartCounterListener implements Animator.AnimatorListener {
    final FlyingHeartParticle particle;

    HeartCounterListener(FlyingHeartParticle particle) {
        this.particle = particle;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        FlyingHeartView.activeCount++;
        Log.v("TAG", "心跳Add："+ FlyingHeartView.activeCount);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        FlyingHeartView.activeCount--;
        Log.v("TAG", "心跳Remove："+ FlyingHeartView.activeCount);
    }

    /**
     * Left empty: on Android a cancelled animator also calls onAnimationEnd, and that call does
     * the decrement.
     */
    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
