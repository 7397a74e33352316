// Stand-in for the video player fork (com.google.android.exoplayerfork): a plain device-side part, an ID3 user text frame.
package com.google.android.exoplayerfork.metadata.id3;

public class TxxxFrame extends Id3Frame {
    public final String description;
    public final String value;

    public TxxxFrame(String description, String value) {
        super("TXXX");
        this.description = description;
        this.value = value;
    }
}
