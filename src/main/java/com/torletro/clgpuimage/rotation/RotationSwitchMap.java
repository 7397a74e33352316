/*
 * Gives each Rotation constant a fixed case number from 1 to 4. The array is indexed by ordinal
 * and filled once when the class loads.
 */
package com.torletro.clgpuimage.rotation;

import com.torletro.clgpuimage.Rotation;

// Case index for each rotation, as used by switch statements over Rotation
class RotationSwitchMap {
    static final int[] SWITCH_MAP = new int[Rotation.values().length];

    static {
        // Each store has its own try, so a constant absent at run time raises NoSuchFieldError for
        // that slot alone and leaves it at 0.
        try {
            SWITCH_MAP[Rotation.ROTATION_90.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            SWITCH_MAP[Rotation.ROTATION_180.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            SWITCH_MAP[Rotation.ROTATION_270.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            SWITCH_MAP[Rotation.NORMAL.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
