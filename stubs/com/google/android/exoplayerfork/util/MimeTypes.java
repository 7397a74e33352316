// Stand-in for the video player fork (com.google.android.exoplayerfork): a plain device-side part, mime type families.
package com.google.android.exoplayerfork.util;

public final class MimeTypes {
    public static boolean isVideo(String mimeType) {
        return mimeType != null && mimeType.startsWith("video/");
    }

    public static boolean isAudio(String mimeType) {
        return mimeType != null && mimeType.startsWith("audio/");
    }
}
