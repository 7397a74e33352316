package com.torletro.clgpuimage;

/**
 * Where a controller's rendered preview goes.
 */
public interface RenderTarget {
}
