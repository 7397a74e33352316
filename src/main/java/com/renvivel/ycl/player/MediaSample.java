package com.renvivel.ycl.player;

import java.util.Locale;

/**
 * A stream to try on the test screens: its name, address and content type, with a content id made
 * from the name.
 */
public class MediaSample {
    public final String name;
    public final String contentId;
    public final String provider;
    public final String uri;
    public final int contentType;

    public MediaSample(String name, String uri, int contentType) {
        this.name = name;
        this.contentId = name.toLowerCase(Locale.US).replaceAll("\\s", "");
        this.provider = "";
        this.uri = uri;
        this.contentType = contentType;
    }
}
