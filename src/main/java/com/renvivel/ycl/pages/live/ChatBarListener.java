/*
 * Notified after a bullet purchase succeeds; NONE is the do-nothing default.
 */
package com.renvivel.ycl.pages.live;

public interface ChatBarListener {
    ChatBarListener NONE = new NoOpChatBarListener();

    void onBulletSent();
}
