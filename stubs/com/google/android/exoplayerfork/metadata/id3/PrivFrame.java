// Stand-in for the video player fork (com.google.android.exoplayerfork): a plain device-side part, an ID3 private frame.
package com.google.android.exoplayerfork.metadata.id3;

public class PrivFrame extends Id3Frame {
    public final String owner;

    public PrivFrame(String owner) {
        super("PRIV");
        this.owner = owner;
    }
}
