// Stand-in for the video player fork (com.google.android.exoplayerfork): a plain device-side part, the decoder query failure.
package com.google.android.exoplayerfork;

public class MediaCodecUtil {
    public static class DecoderQueryException extends Exception {
        public DecoderQueryException(Throwable cause) {
            super(cause);
        }
    }
}
