// Stand-in for the video player fork (com.google.android.exoplayerfork): a plain device-side part, the switch for verbose player logging.
package com.google.android.exoplayerfork.util;

public final class VerboseLogUtil {
    private static volatile boolean enableAllTags;

    public static void setEnableAllTags(boolean enable) {
        enableAllTags = enable;
    }

    public static boolean areAllTagsEnabled() {
        return enableAllTags;
    }
}
