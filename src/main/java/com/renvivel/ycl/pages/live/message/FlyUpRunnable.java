/*
 * Posted by GiftViewHolder.scheduleHide after a delay; it starts the holder's fly-up animation on
 * the banner view.
 */
package com.renvivel.ycl.pages.live.message;

class FlyUpRunnable implements Runnable {

    final GiftViewHolder owner;

    FlyUpRunnable(GiftViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.getView().startAnimation(owner.flyUpSet);
    }

}
