/*
 * Gives each eyebrow mode an int for native code. An explicit value resets a shared counter and
 * each later constant takes the next number, so the values run 0 to 4 in declaration order.
 */
package com.torletro.youcammakeup.jniproxy;

public enum UIEyebrowMode {
    EYEBROW_ORIGINAL_MODE(0),
    EYEBROW_ART_DESIGN_MODE,
    EYEBROW_KAI_GOLDEN_MODE,
    EYEBROW_KAI_MINUS_MODE,
    EYEBROW_KAI_PLUS_MODE;

    public final int getSwigValue() {
        return swigValue;
    }

    private UIEyebrowMode() {
        this.swigValue = UIEyebrowModeCounter.nextValue++;
    }

    private UIEyebrowMode(int swigValue) {
        this.swigValue = swigValue;
        UIEyebrowModeCounter.nextValue = swigValue + 1;
    }

    private final int swigValue;
}
