/*
 * Told when the chat bar shows or hides with the keyboard; NONE ignores both.
 */
package com.renvivel.ycl.pages.live;

public interface ViewStateListener {
    ViewStateListener NONE = new NoOpViewStateListener();

    void onShow();

    void onHide();
}
