/*
 * Default ChatBarAction whose onTriggered does nothing; used as ChatBarAction.NONE.
 */
package com.renvivel.ycl.pages.live;

final class NoOpChatBarAction implements ChatBarAction {

    @Override
    public void onTriggered() {

    }
}
