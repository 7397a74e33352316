/*
 * Callback that receives a frame rate scaled by 100.
 */
package com.pf.common.b;

public interface FpsListener {
    void onFps(int fps);
}
