package com.renvivel.appnav;

/**
 * Attribute sets read with obtainStyledAttributes; the index order of each set is the order its
 * readers expect.
 */
public final class StyleableAttrs {

    /**
     * default, pressed, selected, activated and disabled drawables, then shape, color and
     * insetRatio.
     */
    public static final int[] StateDrawable = R.styleable.StateDrawable;
}
