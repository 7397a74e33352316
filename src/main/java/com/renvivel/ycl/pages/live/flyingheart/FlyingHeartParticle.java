/*
 * Defines one floating heart: each particle takes its bitmap from a shared LRU cache, and the
 * colours come up in turn. It rises from 70% of the view width and 91% of its height to the top
 * edge, sways sideways and fades out. computeMatrix reads the start point and sway width that
 * setSize stores, so these stay zero until setSize runs. The animator's listener keeps the shared
 * active count that callers check before adding hearts.
 */
package com.renvivel.ycl.pages.live.flyingheart;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.animation.Interpolator;

import com.renvivel.appnav.R;
import com.pf.common.a.BitmapLruCache;
import com.pf.common.a.LazyValue;
import com.pf.common.view.Interpolators;
import com.pf.common.view.particle.MatrixParticle;

import java.util.Random;

class FlyingHeartParticle extends MatrixParticle {
    private static final Random random = new Random();
    private static final Interpolator interpolator = Interpolators.ACCELERATE_INTERPOLATOR;
    private static final BitmapLruCache<HeartImage> imageCache = new HeartImageCache(256,
            FlyingHeartParticle.class.getSimpleName());

    enum HeartImage {

        PINK(R.drawable.heart_pink),
        GREEN(R.drawable.heart_green),
        BLUE(R.drawable.heart_blue),
        YELLOW(R.drawable.heart_yellow);

        private static int nextIndex;
        final int id;
        private final LazyValue<Bitmap> mBitmap = new HeartBitmapLoader(this);

        /**
         * Returns the colour at the current index, then moves the index on and wraps to 0 after
         * the last one. With four colours the calls give PINK, GREEN, BLUE, YELLOW, then PINK
         * again.
         */
        static HeartImage nextImage() {
            final int index = nextIndex++;
            if (nextIndex >= values().length) {
                nextIndex = 0;
            }
            return values()[index];
        }

        HeartImage(int id) {
            this.id = id;
        }

        public Bitmap getBitmap() {
            return mBitmap.get();
        }
    }

    /**
     * Lies in [0, 1), so a heart sways by up to 10% of the view width.
     */
    private final float randomFactor = random.nextFloat();
    private final double randomPhase = random.nextDouble();
    private final Paint paint = new Paint();
    private final Bitmap bitmap;
    private float startX, startY, swayAmplitude;

    private FlyingHeartParticle() {
        bitmap = imageCache.get(HeartImage.nextImage());
    }

    public static FlyingHeartParticle create() {
        return new FlyingHeartParticle();
    }

    @Override
    public void setSize(int width, int height) {
        super.setSize(width, height);
        startX = width * 0.7f;
        startY = height * 0.91f;
        swayAmplitude = width * randomFactor * 0.1f;
    }

    @Override
    public ValueAnimator createAnimator() {
        // The duration is 3000 plus nextInt(6001), which gives 3000 to 9000 ms inclusive, so
        // hearts rise at different speeds.
        final ValueAnimator animator = ValueAnimator.ofFloat(0, 1).setDuration(3000 + random.nextInt(3000 + 3000 + 1));
        animator.setInterpolator(Interpolators.LINEAR_INTERPOLATOR);
        animator.addListener(new HeartCounterListener(FlyingHeartParticle.this));
        return animator;
    }

    @Override
    protected void computeMatrix(ValueAnimator animator, Matrix out) {
        final float fraction = animator.getAnimatedFraction();
        // The cosine completes one cycle every 4000 ms of play time. Subtracting the cosine at t =
        // 0 makes x start exactly at startX for any phase. y falls linearly from startY at
        // fraction 0 to 0 at fraction 1.
        out.setTranslate(
                startX + swayAmplitude * (float) Math.cos((animator.getCurrentPlayTime() / 2000.0 + randomPhase) * Math.PI) - swayAmplitude * (float) Math.cos((0 + randomPhase) * Math.PI),
                startY * (1 - fraction)
        );
        // Alpha is 255 at fraction 0 and 0 at fraction 1. The accelerating curve keeps the heart
        // nearly opaque early on and fades it faster near the end.
        paint.setAlpha(Math.round(255 * (1 - interpolator.getInterpolation(fraction))));
    }

    @Override
    public void draw(Canvas canvas, Paint painter) {
        // Draws with the particle's own paint rather than the one passed in, so that its own alpha
        // is used.
        canvas.drawBitmap(bitmap, getTransform(), paint);
    }
}
