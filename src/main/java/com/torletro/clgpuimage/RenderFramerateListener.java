package com.torletro.clgpuimage;

/**
 * Told the renderer's frame rate about once a second.
 */
public interface RenderFramerateListener {
    void onRenderFramerate(float fps);
}
