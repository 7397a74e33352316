/*
 * Finishes a gift banner's entry: when the gift image's slide ends, the image is shown and the
 * holder's countdown to the fly-up starts.
 */
package com.renvivel.ycl.pages.live.message;

import android.view.View;
import android.view.animation.Animation;

class ParentSlideListener implements Animation.AnimationListener {

    final GiftViewHolder owner;

    ParentSlideListener(GiftViewHolder owner) {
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
        // The image was hidden when the slide-in started, so it appears only after its own slide.
        owner.giftImage.setVisibility(View.VISIBLE);
        owner.scheduleHide();
    }
}
