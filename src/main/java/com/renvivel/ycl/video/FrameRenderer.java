/*
 * Declares a two-step lifecycle for frame renderers: prepare, then dispose.
 */
package com.renvivel.ycl.video;

public interface FrameRenderer
{
    void prepare();

    void dispose();
}
