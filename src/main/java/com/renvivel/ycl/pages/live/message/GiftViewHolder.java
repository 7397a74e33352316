/*
 * Drives one on-screen gift banner through a cycle of slide-in, count pulse, timed hide and
 * fly-up. bind loads a gift's labels, image and count. tryStart checks whether the next gift has
 * the same id and type id as the current one while the banner is busy and not flying up. play then
 * either refreshes the count and restarts the 3000 ms hide timer, or starts the slide-in. The
 * listener classes chain the stages, and idle, canShow and currentGift are the state these steps
 * share.
 */
package com.renvivel.ycl.pages.live.message;

import android.animation.Animator;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AnimationSet;
import android.widget.TextView;

import com.renvivel.appnav.R;
import com.renvivel.ycl.bc.widgetpool.common.UICImageView;
import com.renvivel.ycl.utility.ViewAnimationUtils;

public class GiftViewHolder extends LiveViewHolder<Gift> {

    /**
     * Scale values passed as both the x and the y arguments of the count pulse animator.
     */
    private static final float[] SCALES = new float[]{1.3f, 0.5f, 1.5f, 1f};
    UICImageView giftImage;
    private TextView sentLabel;
    private TextView nameLabel;
    private TextView totalLabel;
    private AnimationSet slideInSet;
    AnimationSet parentSlideSet;
    AnimationSet flyUpSet;
    Animator pulse;

    /**
     * Result of the last tryStart; play reads it to choose between refreshing the banner already
     * shown and starting a new slide-in.
     */
    private boolean canShow;
    private Gift currentGift = Gift.EMPTY;
    /**
     * Cleared by play and by the slide-in start, and set again only when the fly-up ends;
     * canAnimate refuses to merge gifts while it is true.
     */
    boolean idle = true;

    /**
     * The no-argument Handler uses the constructing thread's looper; here it only posts and
     * removes the delayed fly-up.
     */
    private final Handler handler = new Handler();
    private final Runnable hideRunnable = new FlyUpRunnable(this);

    /**
     * Shown as "X" followed by the number; bind takes it from the gift and reset puts it back to
     * 1.
     */
    private int giftCount = 1;

    public GiftViewHolder(View itemView, ItemClickListener listener) {
        super(itemView, listener);
    }

    /**
     * Runs from the LiveViewHolder constructor, before this class's field initializers run. The
     * fields assigned here have no initializers, so they keep these values.
     */
    @Override
    protected void findViews() {
        sentLabel = (TextView) getView().findViewById(R.id.gift_sent);
        nameLabel = (TextView) getView().findViewById(R.id.gift_name);
        totalLabel = (TextView) getView().findViewById(R.id.gift_total_text);
        giftImage = (UICImageView) getView().findViewById(R.id.gift_image);
    }

    @Override
    protected void setup() {
        // createPulse needs totalLabel, which exists only because the base constructor calls
        // findViews before setup. These steps must not use handler, currentGift or idle, which are
        // not yet initialized.
        createFlyUp();
        createPulse();
        createSlideAnimations();
    }

    public boolean isIdle() {
        return idle;
    }

    public void play() {
        // A matching gift while the banner is up only updates the count and extends the hide
        // timer, without replaying the slide-in.
        if (canShow) {
            show();
        } else {
            // Marked busy at once, before the slide-in's start callback, so a tryStart arriving in
            // between can already match this gift.
            idle = false;
            getView().startAnimation(slideInSet);
        }
    }

    @Override
    public void bind(Gift item) {
        super.bind(item);
        this.currentGift = item;
        nameLabel.setText(item.getGiftName());
        giftImage.setImageURI(Uri.parse(item.getGiftImageUrl()));
        giftCount = item.getCount();
        totalLabel.setText("X" + giftCount);
    }

    public boolean tryStart(Gift nextGift) {
        // Example: the banner shows gift id 7 with type id 2 and is on screen (idle false, fly-up
        // not running). Another id 7 with type id 2 gives true. An id of 8, or any gift once the
        // fly-up has ended and idle is true, gives false.
        canShow = matchesGift(nextGift) && canAnimate();
        return canShow;
    }

    private boolean matchesGift(Gift gift) {
        return matchesId(gift.getId()) && matchesType(gift.getTypeId());
    }

    private boolean matchesId(long id) {
        return (id == currentGift.getId());
    }

    private boolean matchesType(int type) {
        return (type == currentGift.getTypeId());
    }

    private boolean canAnimate() {
        // False while the fly-up is running (started but not ended) or while idle. After a
        // finished fly-up, hasEnded lets the reused set pass again once idle is cleared.
        return (!flyUpSet.hasStarted() || flyUpSet.hasEnded()) && !idle;
    }

    private void createFlyUp() {
        flyUpSet = new AnimationSet(true);
        // Both parts run together for 400 ms under the one interpolator set below, since the set
        // was created to share it.
        flyUpSet.addAnimation(ViewAnimationUtils.createExitAnimation(400));
        flyUpSet.addAnimation(ViewAnimationUtils.createSlideAnimation(ViewAnimationUtils.SlideDirection.UP_OUT, 400));
        flyUpSet.setInterpolator(new AccelerateDecelerateInterpolator());
        flyUpSet.setAnimationListener(new FlyUpEndListener(this));
    }

    private void createPulse() {
        // A 125 ms animator on totalLabel, so every pulse animates the count text only.
        pulse = ViewAnimationUtils.createScaleAnimator(totalLabel, 125, SCALES, SCALES);
    }

    private void createSlideAnimations() {
        // The 100 ms slide of the gift image is started by SlideInListener once the 400 ms banner
        // slide-in has ended.
        parentSlideSet = createSlideSet(ViewAnimationUtils.SlideDirection.LEFT_IN_FROM_PARENT, 100L);
        parentSlideSet.setAnimationListener(new ParentSlideListener(this));
        slideInSet = createSlideSet(ViewAnimationUtils.SlideDirection.LEFT_IN, 400L);
        slideInSet.setAnimationListener(new SlideInListener(this));
    }

    private static AnimationSet createSlideSet(ViewAnimationUtils.SlideDirection direction, long duration) {
        AnimationSet slideSet = new AnimationSet(true);
        slideSet.addAnimation(ViewAnimationUtils.createEnterAnimation(duration));
        slideSet.addAnimation(ViewAnimationUtils.createSlideAnimation(direction, duration));
        slideSet.setInterpolator(new AccelerateDecelerateInterpolator());
        return slideSet;
    }

    public void show() {
        // Sets the text again because bind may have changed giftCount since the banner first
        // appeared.
        totalLabel.setText("X" + giftCount);
        pulse.start();
        scheduleHide();
    }

    final void scheduleHide() {
        // Removing first leaves a single pending fly-up, so each call restarts the full 3000 ms
        // wait instead of adding a second one.
        cancelHide();
        handler.postDelayed(hideRunnable, 3000);
    }

    private void cancelHide() {
        handler.removeCallbacks(hideRunnable);
    }

    /**
     * Run at the end of the fly-up; it clears both the gift name and the sender name labels.
     */
    final void reset() {
        giftCount = 1;
        totalLabel.setText("X" + giftCount);
        nameLabel.setText("");
        getNameView().setText("");
    }

    final void resetGift() {
        // Back to the sentinel, so matchesId no longer pairs incoming gifts with the one just
        // shown.
        currentGift = Gift.EMPTY;
    }
}
