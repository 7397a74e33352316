package com.torletro.clgpuimage;

/**
 * One camera preview frame (YUV 4:2:0 bytes) on its way to the renderer. Built with
 * {@link #builder()}; a timestamp of -1 means none was set.
 */
public final class Frame {
    private final byte[] data;
    private final int width;
    private final int height;
    private final long timestamp;
    private final Object tag;

    Frame(ImageRequestBuilder builder) {
        this.data = builder.data;
        this.width = builder.width;
        this.height = builder.height;
        this.timestamp = builder.timestamp;
        this.tag = builder.tag;
    }

    public static ImageRequestBuilder builder() {
        return new ImageRequestBuilder();
    }

    public byte[] getData() {
        return data;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public Object getTag() {
        return tag;
    }
}
