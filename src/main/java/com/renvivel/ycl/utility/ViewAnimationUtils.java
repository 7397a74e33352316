package com.renvivel.ycl.utility;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * The fades, slides and scale pulses of the live room's banners and hints.
 */
public class ViewAnimationUtils {
    public enum SlideDirection {
        /** From one own width to the left into place. */
        LEFT_IN,
        /** From the parent's left edge into place. */
        LEFT_IN_FROM_PARENT,
        /** In at the parent's right edge and across until it has left on the left. */
        RIGHT_IN_LEFT_OUT_FROM_PARENT,
        /** Up by its own height, out of place. */
        UP_OUT
    }

    public static Animation createSlideAnimation(SlideDirection direction, long duration) {
        Animation animation;
        switch (direction) {
            case LEFT_IN:
                animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0f,
                        Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
                break;
            case LEFT_IN_FROM_PARENT:
                animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, -1f, Animation.RELATIVE_TO_SELF, 0f,
                        Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
                break;
            case RIGHT_IN_LEFT_OUT_FROM_PARENT:
                animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 1f, Animation.RELATIVE_TO_SELF, -1f,
                        Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
                break;
            default:
                animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                        Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f);
                break;
        }
        animation.setDuration(duration);
        return animation;
    }

    public static Animation createEnterAnimation(long duration) {
        Animation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(duration);
        return animation;
    }

    public static Animation createExitAnimation(long duration) {
        Animation animation = new AlphaAnimation(1f, 0f);
        animation.setDuration(duration);
        return animation;
    }

    /**
     * Scales the view through the given steps on each axis, e.g. 1.3, 0.5, 1.5, 1.
     */
    public static Animator createScaleAnimator(View view, long duration, float[] scaleX, float[] scaleY) {
        return ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat(View.SCALE_X, scaleX),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, scaleY)).setDuration(duration);
    }

    /**
     * Makes the view visible and fades it in.
     */
    public static Animator createShowAnimator(View view, long duration) {
        view.setVisibility(View.VISIBLE);
        return ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f).setDuration(duration);
    }
}
