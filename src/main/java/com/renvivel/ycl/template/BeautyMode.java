/*
 * Enumerates the beauty and makeup features. Each one records the MakeupMode group it belongs to
 * and a set of flags. Every constant carries exactly one of SAVE_TO_LOOK, INTENSITY_ONLY or
 * TOGGLE, except HAIR_DYE and UNDEFINED, which carry none. The one-flag and no-flag constructors
 * both delegate to the constructor that stores a set.
 */
package com.renvivel.ycl.template;

import build.annotation.KeepAll;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

import static com.renvivel.ycl.template.BeautyMode.Flag.*;

@KeepAll
public enum BeautyMode {
    BLUSH(MakeupMode.FACE, SAVE_TO_LOOK),
    SKIN_TONER(MakeupMode.FACE, SAVE_TO_LOOK),
    SHINE_REMOVAL(MakeupMode.FACE, INTENSITY_ONLY),
    SKIN_SMOOTHER(MakeupMode.FACE, INTENSITY_ONLY),
    BLEMISH_REMOVAL(MakeupMode.FACE, TOGGLE),
    CONTOUR_NOSE(MakeupMode.FACE, INTENSITY_ONLY),
    CONTOUR_FACE(MakeupMode.FACE, INTENSITY_ONLY),
    FACE_CONTOUR(MakeupMode.FACE, SAVE_TO_LOOK),
    FACE_RESHAPER(MakeupMode.FACE, INTENSITY_ONLY),
    FACE_ART(MakeupMode.FACE, SAVE_TO_LOOK),
    MUSTACHE(MakeupMode.FACE, SAVE_TO_LOOK),

    EYE_LINES(MakeupMode.EYE, SAVE_TO_LOOK),
    EYE_LASHES(MakeupMode.EYE, SAVE_TO_LOOK),
    EYE_SHADOW(MakeupMode.EYE, SAVE_TO_LOOK),
    EYE_ENLARGER(MakeupMode.EYE, INTENSITY_ONLY),
    EYE_BAG_REMOVAL(MakeupMode.EYE, INTENSITY_ONLY),
    RED_EYE_REMOVAL(MakeupMode.EYE, TOGGLE),
    EYE_BROW(MakeupMode.EYE, SAVE_TO_LOOK),
    EYE_CONTACT(MakeupMode.EYE, SAVE_TO_LOOK),
    DOUBLE_EYELID(MakeupMode.EYE, SAVE_TO_LOOK),
    EYE_SPARKLE(MakeupMode.EYE, INTENSITY_ONLY),

    LIP_STICK(MakeupMode.MOUTH, SAVE_TO_LOOK),
    TEETH_WHITENER(MakeupMode.MOUTH, INTENSITY_ONLY),

    WIG(MakeupMode.WIG, SAVE_TO_LOOK),
    /**
     * Passes no flag, so it uses the constructor that gives an empty set.
     */
    HAIR_DYE(MakeupMode.WIG),

    EYE_WEAR(MakeupMode.ACCESSORY, SAVE_TO_LOOK),
    HAIR_BAND(MakeupMode.ACCESSORY, SAVE_TO_LOOK),
    NECKLACE(MakeupMode.ACCESSORY, SAVE_TO_LOOK),
    EARRINGS(MakeupMode.ACCESSORY, SAVE_TO_LOOK),

    /**
     * Catch-all constant with the UNDEFINED group and no flags.
     */
    UNDEFINED(MakeupMode.UNDEFINED);


    /**
     * Only the declaring package can name these values, because the enum has no access modifier.
     */
    enum Flag {
        SAVE_TO_LOOK,
        INTENSITY_ONLY,
        TOGGLE,
    }

    private final MakeupMode mMakeupMode;
    private final Set<Flag> mFlags;

    /**
     * Collections.emptySet is immutable, while the other constants hold a mutable EnumSet. Code
     * that changes mFlags would therefore fail for the flagless constants.
     */
    BeautyMode(MakeupMode makeupMode) {
        this(makeupMode, Collections.<Flag>emptySet());
    }

    /**
     * The signature requires at least one flag. EnumSet.of merges duplicates, so (A, A) yields the
     * set {A}.
     */
    BeautyMode(MakeupMode makeupMode, Flag flag, Flag... rest) {
        this(makeupMode, EnumSet.of(flag, rest));
    }

    /**
     * Stores the given set without copying it.
     */
    BeautyMode(MakeupMode makeupMode, Set<Flag> flags) {
        mMakeupMode = makeupMode;
        mFlags = flags;
    }
}
