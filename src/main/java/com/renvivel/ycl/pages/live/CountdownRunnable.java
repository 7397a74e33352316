/*
 * One tick of the gift burst countdown, posted every 100 ms. Each tick shows countdownMs/100, so
 * 3000 shows 30. Once countdownMs drops below 0, the tick stops reposting itself, resets to 3000
 * and a burst count of 1, and leaves burst mode.
 */
package com.renvivel.ycl.pages.live;

class CountdownRunnable implements Runnable {
    final GiftFragment owner;

    CountdownRunnable(GiftFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.countdownMs < 0) {
            owner.handler.removeCallbacks(this);
            owner.countdownMs = 30 * 100;
            owner.burstCount = 1L;
            owner.setBurstMode(false);
        } else {
            owner.countDown.setText(String.valueOf((owner.countdownMs / 100)));
            owner.handler.postDelayed(this, GiftFragment.COUNTDOWN_PERIOD);
        }
        owner.countdownMs -= GiftFragment.COUNTDOWN_PERIOD;
    }
}
