/*
 * Numbers hair-dye modes the same way: GENERIC is set to 0, which moves the counter to 1, so SALON
 * gets 1.
 */
package com.torletro.youcammakeup.jniproxy;

public enum UIHairDyeMode {
    HAIR_DYE_GENERIC_MODE(0),
    HAIR_DYE_SALON_MODE;

    public final int getSwigValue() {
        return swigValue;
    }

    private UIHairDyeMode() {
        this.swigValue = UIHairDyeModeCounter.nextValue++;
    }

    private UIHairDyeMode(int swigValue) {
        this.swigValue = swigValue;
        UIHairDyeModeCounter.nextValue = swigValue + 1;
    }

    private final int swigValue;
}
