/*
 * Lookup table from FLIP_MODE ordinal to case number: landscape is 1, portrait 2, NONE 3, and 0
 * for any constant not listed. Each entry sits in its own try, so a constant missing at run time
 * throws NoSuchFieldError that leaves only that slot at 0.
 */
package com.torletro.clgpuimage;

class FlipModeSwitchMap {
    // Maps FLIP_MODE ordinals to switch case indices.
    static final int[] $SwitchMap$com$torletro$clgpuimage$CLMakeupLiveFilter$FLIP_MODE = new int[CLMakeupLiveFilter.FLIP_MODE.values().length];

    static {
        try {
            $SwitchMap$com$torletro$clgpuimage$CLMakeupLiveFilter$FLIP_MODE[CLMakeupLiveFilter.FLIP_MODE.FOR_LANDSCAPE_ORIENTATION.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$torletro$clgpuimage$CLMakeupLiveFilter$FLIP_MODE[CLMakeupLiveFilter.FLIP_MODE.FOR_PORTRAIT_ORIENTATION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$torletro$clgpuimage$CLMakeupLiveFilter$FLIP_MODE[CLMakeupLiveFilter.FLIP_MODE.NONE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}
