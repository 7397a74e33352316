// Stand-in for the video player fork (com.google.android.exoplayerfork): a plain device-side part, an ID3 encapsulated object frame.
package com.google.android.exoplayerfork.metadata.id3;

public class GeobFrame extends Id3Frame {
    public final String mimeType;
    public final String filename;
    public final String description;

    public GeobFrame(String mimeType, String filename, String description) {
        super("GEOB");
        this.mimeType = mimeType;
        this.filename = filename;
        this.description = description;
    }
}
