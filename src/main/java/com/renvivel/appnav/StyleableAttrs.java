package com.renvivel.appnav;

/**
 * The attribute sets that custom views read with obtainStyledAttributes.
 */
public final class StyleableAttrs {
    private StyleableAttrs() {}

    public static final int[] StateDrawable = R.styleable.StateDrawable;
}
