// Stand-in for the video player fork (com.google.android.exoplayerfork): a plain device-side part, one subtitle cue.
package com.google.android.exoplayerfork.text;

public class Cue {
    public final CharSequence text;

    public Cue(CharSequence text) {
        this.text = text;
    }
}
