/*
 * Drawable animated element that supplies its own animator, receives its frame updates, holds a
 * size and can be reset.
 */
package com.pf.common.view.particle;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;

public interface Particle extends ValueAnimator.AnimatorUpdateListener {

    void setSize(int width, int height);

    ValueAnimator createAnimator();

    void reset();

    void draw(Canvas canvas, Paint paint);
}
