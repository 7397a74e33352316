// Stand-in for the video player fork (com.google.android.exoplayerfork): a plain device-side part, a playback failure.
package com.google.android.exoplayerfork;

public class ExoPlaybackException extends Exception {
    public ExoPlaybackException(Throwable cause) {
        super(cause);
    }
}
