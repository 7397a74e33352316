// Stand-in for the video player fork (com.google.android.exoplayerfork): a plain device-side part, the audio output's failures.
package com.google.android.exoplayerfork.audio;

public class AudioTrack {
    public static class InitializationException extends Exception {
        public InitializationException(String message) {
            super(message);
        }
    }

    public static class WriteException extends Exception {
        public WriteException(String message) {
            super(message);
        }
    }
}
