/*
 * Particle whose pose is a Matrix computed on each animation frame. computeMatrix writes into
 * tmpMatrix, and only the finished result is copied into matrix; getTransform returns a separate
 * copy, so callers can change it without touching the stored pose.
 */
package com.pf.common.view.particle;

import android.animation.ValueAnimator;
import android.graphics.Matrix;

public abstract class MatrixParticle extends BaseParticle {

    private final Matrix matrix = new Matrix();
    private final Matrix transform = new Matrix();
    private final Matrix tmpMatrix = new Matrix();

    protected final Matrix getTransform() {
        transform.set(matrix);
        return transform;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        computeMatrix(animator, tmpMatrix);
        matrix.set(tmpMatrix);
    }

    protected abstract void computeMatrix(ValueAnimator animator, Matrix dst);

}
