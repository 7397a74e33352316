/*
 * Immutable rotation angle and flip flags, delivered by message 6 and applied to the encoder's
 * renderer.
 */
package com.renvivel.ycl.video;

public final class TransformParams {
    public final int angle;
    public final boolean flipHorizontal;
    public final boolean flipVertical;

    public TransformParams(int angle, boolean flipHorizontal, boolean flipVertical) {
        this.angle = angle;
        this.flipHorizontal = flipHorizontal;
        this.flipVertical = flipVertical;
    }
}
