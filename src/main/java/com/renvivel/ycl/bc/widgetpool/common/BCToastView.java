package com.renvivel.ycl.bc.widgetpool.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

/**
 * An in-layout toast: show puts the message in, and after the duration it fades (FADE) or slides
 * up and out (SLIDE).
 */
public class BCToastView extends TextView {

    public static enum AnimationType {
        FADE,
        SLIDE
    }

    AnimationType animationType = AnimationType.FADE;
    final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable hideRunnable = new ToastAnimationRunnable(this);

    public BCToastView(Context context) {
        super(context);
        setVisibility(View.GONE);
    }

    public BCToastView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(View.GONE);
    }

    public void setAnimationType(AnimationType type) {
        animationType = type;
    }

    /**
     * Shows message for durationMillis; a toast still showing is replaced and its timer restarted.
     */
    public void show(CharSequence message, long durationMillis) {
        handler.removeCallbacks(hideRunnable);
        clearAnimation();
        setText(message);
        setVisibility(View.VISIBLE);
        Animation in = animationType == AnimationType.FADE
                ? new AlphaAnimation(0f, 1f)
                : new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                        Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0f);
        in.setDuration(300);
        startAnimation(in);
        handler.postDelayed(hideRunnable, durationMillis);
    }

    /**
     * Fades out, leaving the toast INVISIBLE, then posts endAction.
     */
    void fadeOut(Runnable endAction) {
        AlphaAnimation out = new AlphaAnimation(1f, 0f);
        out.setDuration(300);
        out.setAnimationListener(new ToastInvisibleListener(this, endAction));
        startAnimation(out);
    }

    /**
     * Slides up and out, leaving the toast GONE, then posts endAction.
     */
    void animateOut(Runnable endAction) {
        TranslateAnimation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f);
        out.setDuration(300);
        out.setAnimationListener(new ToastGoneListener(this, endAction));
        startAnimation(out);
    }
}
