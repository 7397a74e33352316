/*
 * Picks the texture coordinates for the quad from a Rotation and optional mirroring. One of four
 * fixed tables is chosen first, then each flip swaps 0 and 1 in the x or the y values. A flip
 * builds a new array, but with no flip the shared table itself is returned, so callers must not
 * write into the result.
 */
package com.torletro.clgpuimage.rotation;

import com.torletro.clgpuimage.Rotation;

/**
 * Texture corners for the quad drawn by the filters, in the order bottom-left, bottom-right,
 * top-left, top-right of the vertex quad.
 */
public class TextureCoordinates {

    public static final float[] DEFAULT_COORDS = {
            0.0f, 1.0f,
            1.0f, 1.0f,
            0.0f, 0.0f,
            1.0f, 0.0f,
    };
    public static final float[] ROTATED_90 = {
            1.0f, 1.0f,
            1.0f, 0.0f,
            0.0f, 1.0f,
            0.0f, 0.0f,
    };
    public static final float[] ROTATED_180 = {
            1.0f, 0.0f,
            0.0f, 0.0f,
            1.0f, 1.0f,
            0.0f, 1.0f,
    };
    public static final float[] ROTATED_270 = {
            0.0f, 0.0f,
            0.0f, 1.0f,
            1.0f, 0.0f,
            1.0f, 1.0f,
    };

    private TextureCoordinates() {
    }

    public static float[] getCoordinates(final Rotation rotation, final boolean flipHorizontal, final boolean flipVertical) {
        float[] rotatedTex;
        // The case number comes from RotationSwitchMap, indexed by the rotation's ordinal; 1 to 3
        // pick the rotated tables, and any other value, 4 included, gives DEFAULT_COORDS.
        switch (RotationSwitchMap.SWITCH_MAP[rotation.ordinal()]) {
            case 1:
                rotatedTex = ROTATED_90;
                break;
            case 2:
                rotatedTex = ROTATED_180;
                break;
            case 3:
                rotatedTex = ROTATED_270;
                break;
            case 4:
            default:
                rotatedTex = DEFAULT_COORDS;
                break;
        }
        if (flipHorizontal) {
            rotatedTex = new float[]{
                    flip(rotatedTex[0]), rotatedTex[1],
                    flip(rotatedTex[2]), rotatedTex[3],
                    flip(rotatedTex[4]), rotatedTex[5],
                    flip(rotatedTex[6]), rotatedTex[7],
            };
        }
        // Example: DEFAULT_COORDS with both flips becomes {1,0, 0,0, 1,1, 0,1}, which is the same
        // as ROTATED_180.
        if (flipVertical) {
            rotatedTex = new float[]{
                    rotatedTex[0], flip(rotatedTex[1]),
                    rotatedTex[2], flip(rotatedTex[3]),
                    rotatedTex[4], flip(rotatedTex[5]),
                    rotatedTex[6], flip(rotatedTex[7]),
            };
        }
        return rotatedTex;
    }

    /**
     * Maps exactly 0 to 1 and any other value to 0, which inverts the 0 and 1 values the tables
     * hold.
     */
    private static float flip(final float i) {
        return i == 0.0f ? 1.0f : 0.0f;
    }
}
