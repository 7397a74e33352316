// Stand-in for the video player fork (com.google.android.exoplayerfork): a plain device-side part, the platform level, user agent and content type by file name.
package com.google.android.exoplayerfork.util;

import android.content.Context;
import android.os.Build;

public final class Util {
    public static final int SDK_INT = Build.VERSION.SDK_INT;

    /**
     * 1 DASH (.mpd), 2 smooth streaming (.ism/.isml), 3 any other file (extractor).
     */
    public static int inferContentType(String fileName) {
        String name = fileName == null ? "" : fileName.toLowerCase();
        if (name.endsWith(".mpd")) {
            return 1;
        } else if (name.endsWith(".ism") || name.endsWith(".isml")) {
            return 2;
        }
        return 3;
    }

    public static String getUserAgent(Context context, String applicationName) {
        return applicationName + " (Linux;Android " + Build.VERSION.RELEASE + ") " + context.getPackageName();
    }
}
