// Stand-in for the video player fork (com.google.android.exoplayerfork): a plain device-side part, an ID3 timed-metadata frame.
package com.google.android.exoplayerfork.metadata.id3;

public class Id3Frame {
    public final String id;

    public Id3Frame(String id) {
        this.id = id;
    }
}
