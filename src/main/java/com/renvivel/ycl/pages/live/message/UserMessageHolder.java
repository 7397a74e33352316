/*
 * Shows one chat message as a row that slides across its parent from right to left. bind sets the
 * text, sizes the message view's width from the character count, picks a duration from the text
 * length and rebuilds the slide animation. playAnimation starts that animation, and isIdle reports
 * whether the holder is free to reuse.
 */
package com.renvivel.ycl.pages.live.message;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;

import com.renvivel.appnav.R;
import com.renvivel.ycl.utility.ViewAnimationUtils;
import com.renvivel.ycl.utility.dialog.DisplayUtil;
import com.rockerhieu.emojicon.EmojiconTextView;

public class UserMessageHolder extends LiveViewHolder<ChatMessage> {

    private EmojiconTextView messageView;
    private Animation slideAnimation;
    /**
     * Replaced on every bind by a value that depends on the text length.
     */
    private long displayMillis = 10000L;

    public UserMessageHolder(View itemView, ItemClickListener listener) {
        super(itemView, listener);
    }

    @Override
    protected void findViews() {
        messageView = (EmojiconTextView) getView().findViewById(R.id.user_message);
    }

    @Override
    protected void setup() {
        startSlide(displayMillis);
    }

    public boolean isIdle() {
        // Free when the current animation was never started or has finished; since bind builds a
        // new animation, a freshly bound holder reads as idle.
        return !slideAnimation.hasStarted() || slideAnimation.hasEnded();
    }

    public void playAnimation() {
        getView().startAnimation(slideAnimation);
    }

    @Override
    public void bind(ChatMessage item) {
        super.bind(item);
        messageView.setText(item.getText());
        ViewGroup.LayoutParams layoutParams = messageView.getLayoutParams();
        // The width comes from the character count passed to DisplayUtil.scaleToPixels, not from
        // measuring the rendered text.
        layoutParams.width = DisplayUtil.scaleToPixels(messageView.getContext(), item.text.length(), 12d);
        messageView.setLayoutParams(layoutParams);
        // Examples: 5 characters give 8000 ms, 15 give 9000 ms and 25 give 12000 ms; lengths of
        // exactly 10 and 20 fall into the shorter tier.
        if (item.getText().length() <= 10) {
            displayMillis = 8000L;
        } else if (item.getText().length() > 10 && item.getText().length() <= 20) {
            displayMillis = 9000L;
        } else {
            displayMillis = 12000L;
        }
        // Rebuilt so the new duration applies to the next playAnimation.
        startSlide(displayMillis);
    }

    private void startSlide(long displayMillis) {
        // A new Animation object each time, so one already running on the view keeps its own
        // settings.
        slideAnimation = ViewAnimationUtils.createSlideAnimation(ViewAnimationUtils.SlideDirection.RIGHT_IN_LEFT_OUT_FROM_PARENT, displayMillis);
        slideAnimation.setInterpolator(new LinearInterpolator());
    }
}
