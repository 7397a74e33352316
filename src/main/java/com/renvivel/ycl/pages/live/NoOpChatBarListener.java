/*
 * Default ChatBarListener, ChatBarListener.NONE, that ignores onBulletSent.
 */
package com.renvivel.ycl.pages.live;

final class NoOpChatBarListener implements ChatBarListener {

    @Override
    public void onBulletSent() {

    }
}
