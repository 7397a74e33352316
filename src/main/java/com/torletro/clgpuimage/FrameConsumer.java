package com.torletro.clgpuimage;

/**
 * Receives each frame after the renderer has drawn it.
 */
public interface FrameConsumer<T> {
    void consume(T frame);
}
