/*
 * Hook the bar runs before opening the payment page; NONE does nothing.
 */
package com.renvivel.ycl.pages.live;

public interface ChatBarAction {
    ChatBarAction NONE = new NoOpChatBarAction();

    void onTriggered();
}
