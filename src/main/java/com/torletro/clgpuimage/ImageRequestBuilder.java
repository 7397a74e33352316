/*
 * Fluent builder for Frame: each setter stores one value and returns this for chaining, timestamp
 * is -1 unless set, and build passes the builder itself to the Frame constructor.
 */
package com.torletro.clgpuimage;

public final class ImageRequestBuilder {

    byte[] data;
    int width;
    int height;
    long timestamp = -1;
    Object tag;

    public ImageRequestBuilder() {
    }

    public ImageRequestBuilder setData(byte[] data) {
        this.data = data;
        return this;
    }

    public ImageRequestBuilder setWidth(int width) {
        this.width = width;
        return this;
    }

    public ImageRequestBuilder setHeight(int height) {
        this.height = height;
        return this;
    }

    public ImageRequestBuilder setTimestamp(long timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public Frame build() {
        return new Frame(this);
    }
}
