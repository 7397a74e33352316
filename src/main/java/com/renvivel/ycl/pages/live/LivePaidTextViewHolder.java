/*
 * Queues incoming gifts and bullet chat messages and hands them to two gift slots and two bullet
 * slots inside the live room layout. addGift sorts each gift into ownGifts or otherGifts by
 * comparing its getId() with the signed-in user id, and addBullet appends to bullets. The
 * constructor posts three tasks on Handlers, and stop() removes them. Free slots are found through
 * findFreeGiftView, findFreeBulletView and findGiftViewFor, and showGift either plays a gift in
 * its slot or, for LARGE_ANIMATED gifts, adds it to the static pendingLargeGifts queue.
 * showAnimation drives the full-screen large-gift animation through static view fields that are
 * set only while it runs.
 */
package com.renvivel.ycl.pages.live;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvivel.appnav.BaseActivity;
import com.renvivel.appnav.R;
import com.renvivel.ycl.bc.utility.AccountManager;
import com.renvivel.ycl.bc.utility.AnimationHelper;
import com.renvivel.ycl.pages.live.message.ChatMessage;
import com.renvivel.ycl.pages.live.message.Gift;
import com.renvivel.ycl.pages.live.message.GiftViewHolder;
import com.renvivel.ycl.pages.live.message.ItemClickListener;
import com.renvivel.ycl.pages.live.message.UserMessageHolder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * A view holder that keeps track of in-stream paid-text messages like comments (bullets), gifts, etc.
 */
public class LivePaidTextViewHolder {
    private final GiftViewHolder giftView1;
    private final GiftViewHolder giftView2;
    private final UserMessageHolder bulletView1;
    private final UserMessageHolder bulletView2;
    /**
     * Slots are scanned in list order, so gift_message_1 is always offered a gift before
     * gift_message_2, and the same holds for the bullet slots.
     */
    private final List<GiftViewHolder> giftViews;
    private final List<UserMessageHolder> bulletViews;

    /**
     * Unbounded LinkedBlockingQueues, so add() in queueGift and queueBullet never blocks or fails
     * for lack of capacity.
     */
    final BlockingQueue<Gift> otherGifts = new LinkedBlockingQueue<>();
    final BlockingQueue<ChatMessage> bullets = new LinkedBlockingQueue<>();
    final BlockingQueue<Gift> ownGifts = new LinkedBlockingQueue<>();
    /**
     * A no-argument Handler binds to the Looper of the thread that builds the holder, so the
     * constructor must run on a thread with a Looper, and the posted tasks run on that thread.
     */
    final Handler giftHandler = new Handler();
    private final Runnable giftPollTask = new GiftPollTask(LivePaidTextViewHolder.this);
    final Handler bulletHandler = new Handler();
    final Handler cleanupHandler = new Handler();
    private final Runnable bulletPollTask = new BulletPollTask(LivePaidTextViewHolder.this);
    private final Runnable cleanupTask = new AnimStopTask(LivePaidTextViewHolder.this);
    /**
     * Static, so it is shared by every instance and is not cleared by stop(); entries added by
     * showGift stay queued across holders.
     */
    static final BlockingQueue<Gift> pendingLargeGifts = new LinkedBlockingQueue<>();
    /**
     * Static and reassigned by each constructor, so showAnimation always uses the activity of the
     * most recently created holder; the WeakReference does not keep that activity alive.
     */
    private static WeakReference<Context> contextRef;

    /**
     * Static view references that bindAnimViews sets and showAnimation nulls again, so they are
     * non-null only during a LARGE_ANIMATED call of showAnimation.
     */
    private static ImageView animImage, lightBg, lightView, star1, star2, star3, star4;
    private static View titleBar;
    private static TextView nameText, giftText;

    public LivePaidTextViewHolder(final View rootView,
                                  final ItemClickListener clickListener,
                                  final BaseActivity activity) {
        contextRef = new WeakReference<Context>(activity);
        // Each gift view has its own view id.
        this.giftView1 = new GiftViewHolder(rootView.findViewById(R.id.gift_message_1), clickListener);
        this.giftView2 = new GiftViewHolder(rootView.findViewById(R.id.gift_message_2), clickListener);
        this.bulletView1 = new UserMessageHolder(rootView.findViewById(R.id.bullet_message_1), clickListener);
        this.bulletView2 = new UserMessageHolder(rootView.findViewById(R.id.bullet_message_2), clickListener);

        this.giftViews = new ArrayList<>(Arrays.asList(giftView1, giftView2));
        this.bulletViews = new ArrayList<>(Arrays.asList(bulletView1, bulletView2));

        // The two poll tasks are first posted 150 ms after construction, and the cleanup task
        // after 5000 ms.
        this.giftHandler.postDelayed(giftPollTask, 150);
        this.bulletHandler.postDelayed(bulletPollTask, 150);
        this.cleanupHandler.postDelayed(cleanupTask, 5000);
    }

    public void addGift(final Gift gift) {
        queueGift(gift);
    }

    public void addBullet(final ChatMessage bullet) {
        queueBullet(bullet);
    }

    /**
     * Removes any still-pending posts of the three tasks; queued gifts and bullets, and the static
     * pendingLargeGifts, are left as they are.
     */
    public void stop() {
        this.giftHandler.removeCallbacks(giftPollTask);
        this.bulletHandler.removeCallbacks(bulletPollTask);
        this.cleanupHandler.removeCallbacks(cleanupTask);
    }

    /**
     * A gift whose getId() equals the current user id goes to ownGifts; anything else goes to
     * otherGifts, as does every gift while no user is signed in.
     */
    private void queueGift(final Gift gift) {
        if (Long.valueOf(gift.getId()).equals(AccountManager.getUserId())) {
            this.ownGifts.add(gift);
        } else {
            this.otherGifts.add(gift);
        }
    }

    private void queueBullet(final ChatMessage bullet) {
        this.bullets.add(bullet);
    }

    /**
     * Returns the first view whose isIdle() reports true, or null when neither does. Callers
     * must handle the null.
     */
    final GiftViewHolder findFreeGiftView() {
        for (GiftViewHolder giftView : giftViews) {
            if (giftView.isIdle()) {
                return giftView;
            }
        }
        return null;
    }

    /**
     * Uses the same first-idle scan as findFreeGiftView over the two bullet slots; null means both
     * are busy.
     */
    final UserMessageHolder findFreeBulletView() {
        for (UserMessageHolder bulletView : bulletViews) {
            if (bulletView.isIdle()) {
                return bulletView;
            }
        }
        return null;
    }

    /**
     * Returns the first non-null entry of the static pendingLargeGifts without removing it, or
     * null when the queue is empty.
     */
    final Gift pollGift() {
        for (Gift gift : pendingLargeGifts) {
            if (gift != null)
                return gift;
        }
        return null;
    }

    /**
     * Unlike findFreeGiftView, this asks each slot in order to start the gift through tryStart and
     * stops at the first that accepts, so later slots are not asked; null when neither accepts.
     */
    final GiftViewHolder findGiftViewFor(final Gift gift) {
        for (GiftViewHolder giftView : giftViews) {
            if (giftView.tryStart(gift)) {
                return giftView;
            }
        }
        return null;
    }

    /**
     * Every gift is bound to the slot first. A LARGE_ANIMATED gift is then added to
     * pendingLargeGifts without play(), while NORMAL, NULL and any other type play in the slot at
     * once.
     */
    static void showGift(final GiftViewHolder giftView, final Gift gift) {
        giftView.bind(gift);
        switch (gift.getType()) {
            case LARGE_ANIMATED:
                enqueueLarge(gift);
                break;
            default:
                giftView.play();
                break;
        }
    }

    /**
     * Only LARGE_ANIMATED gifts do anything; other types return without touching any view. Inside
     * that case the order matters: bindAnimViews fills the static fields, the texts are set,
     * loadAnimImages starts animations on those same fields, and only then are the fields nulled.
     */
    static void showAnimation(final Gift gift) {
        View animView = ((Activity) contextRef.get()).findViewById(R.id.image_anim);
        switch (gift.getType()) {
            case LARGE_ANIMATED:
                bindAnimViews(animView);
                // getGiftName() must not be null, because a switch on a null String throws
                // NullPointerException. A name that matches no case leaves animImage with its
                // previous image.
                switch (gift.getGiftName()) {
                    case "\u5c0f\u9ed1\u74f6":
                        animImage.setImageResource(R.drawable.bottle);
                        break;
                    case "\u9999\u5948\u513f":
                        animImage.setImageResource(R.drawable.chanel);
                        break;
                    case "\u94bb\u6212":
                        animImage.setImageResource(R.drawable.dimends);
                        break;
                    case "\u6d77\u84dd\u4e4b\u8c1c":
                        animImage.setImageResource(R.drawable.lamer);
                        break;
                    default:
                        break;
                }
                giftText.setText(gift.getGiftName());
                nameText.setText(gift.getName());
                // Must run before the fields are cleared below, because each AnimationHelper call
                // receives one of them.
                loadAnimImages((BaseActivity) contextRef.get());
                // After this, any code reading these static fields outside showAnimation sees
                // null, and the next large gift looks the views up again.
                animImage = lightBg = lightView = star1 = star2 = star3 = star4 = null;
                titleBar = null;
                nameText = giftText = null;
                break;
            default:
                break;
        }
    }

    private static void enqueueLarge(final Gift gift) {
        pendingLargeGifts.add(gift);
    }

    /**
     * The message is bound before playAnimation starts.
     */
    static void showBullet(final UserMessageHolder bulletView, final ChatMessage bullet) {
        bulletView.bind(bullet);
        bulletView.playAnimation();
    }


    /**
     * The views are looked up again and their drawables reset on every call, so the static fields
     * refer to the current animation view while it is being set up.
     */
    private static void bindAnimViews(View v) {
        lightBg = (ImageView) v.findViewById(R.id.anim_bg);
        lightView = (ImageView) v.findViewById(R.id.anim_light);
        titleBar = v.findViewById(R.id.title_Rl);
        nameText = (TextView) v.findViewById(R.id.name_text);
        giftText = (TextView) v.findViewById(R.id.gift_text);
        animImage = (ImageView) v.findViewById(R.id.anim_image);
        star1 = (ImageView) v.findViewById(R.id.star1);
        star2 = (ImageView) v.findViewById(R.id.star2);
        star3 = (ImageView) v.findViewById(R.id.star3);
        star4 = (ImageView) v.findViewById(R.id.star4);

        lightBg.setImageResource(R.drawable.light_bg);
        lightView.setImageResource(R.drawable.star_bg);
        titleBar.setBackgroundResource(R.drawable.title_image);
        star1.setImageResource(R.drawable.star);
        star2.setImageResource(R.drawable.star);
        star3.setImageResource(R.drawable.star);
        star4.setImageResource(R.drawable.star);
    }


    /**
     * Passes each static view to its own AnimationHelper call; bindAnimViews must have run first,
     * or every argument is null.
     */
    private static void loadAnimImages(BaseActivity cs) {
        AnimationHelper.showScaleLight(cs, lightBg);
        AnimationHelper.showScaleBackground(cs, lightView);
        AnimationHelper.showTitleScale(cs, titleBar);
        AnimationHelper.showScale(cs, animImage);
        AnimationHelper.showStarRotate1(cs, star1);
        AnimationHelper.showStarRotate2(cs, star2);
        AnimationHelper.showStarRotate3(cs, star3);
        AnimationHelper.showStarRotate4(cs, star4);
    }

    /**
     * Tracks characteristics of a gift.
     */
    public enum GiftType {
        /**
         * Each constant carries an int index, which fromIndex maps back to the constant.
         */
        NULL(0), NORMAL(1), LARGE_ANIMATED(2);

        private final int index;

        GiftType(final int index) {
            this.index = index;
        }

        public int getIndex() {
            return index;
        }

        /**
         * Linear search over values(). An unknown index falls back to NULL instead of throwing, so
         * fromIndex(2) gives LARGE_ANIMATED and fromIndex(7) gives NULL.
         */
        public static GiftType fromIndex(int index) {
            for (GiftType g : GiftType.values()) {
                if (g.getIndex() == index)
                    return g;
            }
            return NULL;
        }
    }
}
