/*
 * Callbacks FocusController uses to request, reset or defer a tap focus.
 */
package com.renvivel.ycl.camera;

public interface CameraStateListener {
    void onFocusRequested();

    void onFocusReset();

    void onFocusPending();
}
