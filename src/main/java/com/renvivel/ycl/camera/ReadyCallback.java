/*
 * Declares the single callback InitTask runs after marking the controller ready.
 */
package com.renvivel.ycl.camera;

public interface ReadyCallback {
    public void onReady();
}
