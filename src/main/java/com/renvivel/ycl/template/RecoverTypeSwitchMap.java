/*
 * Converts a RecoverType into a small case number through its ordinal: 1 for REPLACE_DB, 2 for
 * REPARSE_BUILTIN, and 0 for any other constant.
 */
package com.renvivel.ycl.template;

class RecoverTypeSwitchMap {
    // Maps each RecoverType ordinal to its switch case index.
    static final int[] RECOVER_TYPE = new int[DatabaseOpenHelper.RecoverType.values().length];

    static {
        // Catching NoSuchFieldError lets the class still load if a listed constant is missing at
        // runtime; that slot then stays 0.
        try {
            RECOVER_TYPE[DatabaseOpenHelper.RecoverType.REPLACE_DB.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            RECOVER_TYPE[DatabaseOpenHelper.RecoverType.REPARSE_BUILTIN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
    }
}
