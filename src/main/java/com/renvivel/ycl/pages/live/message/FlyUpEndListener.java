/*
 * Ends a gift banner's cycle: when its fly-up animation finishes, the banner's view is hidden and
 * the holder becomes idle again.
 */
package com.renvivel.ycl.pages.live.message;

import android.view.View;
import android.view.animation.Animation;

class FlyUpEndListener implements Animation.AnimationListener {

    final GiftViewHolder owner;

    FlyUpEndListener(GiftViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // reset sets the count back to 1 and clears both name labels, and resetGift puts back
        // Gift.EMPTY, so tryStart no longer matches the gift that just left.
        owner.setVisibility(View.INVISIBLE);
        owner.idle = true;
        owner.reset();
        owner.resetGift();
    }
}
