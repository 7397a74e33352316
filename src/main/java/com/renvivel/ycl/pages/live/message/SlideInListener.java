/*
 * Sequences the banner slide-in. On start it marks the holder busy and hides the gift image. On
 * end it shows the view, pulses the count and starts the image slide, whose end
 * ParentSlideListener handles.
 */
package com.renvivel.ycl.pages.live.message;

import android.view.View;
import android.view.animation.Animation;

class SlideInListener implements Animation.AnimationListener {

    final GiftViewHolder owner;

    SlideInListener(GiftViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        owner.idle = false;
        // Hidden so that the image appears only through its later slide.
        owner.giftImage.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        owner.setVisibility(View.VISIBLE);
        owner.pulse.start();
        owner.giftImage.startAnimation(owner.parentSlideSet);
    }

}
