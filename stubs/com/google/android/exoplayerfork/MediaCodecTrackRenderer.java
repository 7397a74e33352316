// Stand-in for the video player fork (com.google.android.exoplayerfork): a plain device-side part, the decoder renderer's init failure.
package com.google.android.exoplayerfork;

public class MediaCodecTrackRenderer {
    public static class DecoderInitializationException extends Exception {
        public final String mimeType;
        public final boolean secureDecoderRequired;
        public final String decoderName;

        public DecoderInitializationException(String mimeType, boolean secureDecoderRequired, String decoderName, Throwable cause) {
            super(cause);
            this.mimeType = mimeType;
            this.secureDecoderRequired = secureDecoderRequired;
            this.decoderName = decoderName;
        }
    }
}
