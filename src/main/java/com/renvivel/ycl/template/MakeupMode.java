package com.renvivel.ycl.template;

/**
 * The groups the beauty modes fall in.
 */
public enum MakeupMode {
    FACE,
    EYE,
    MOUTH,
    WIG,
    ACCESSORY,
    UNDEFINED
}
