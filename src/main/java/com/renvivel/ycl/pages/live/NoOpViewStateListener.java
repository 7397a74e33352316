/*
 * Default ViewStateListener, ViewStateListener.NONE, ignoring both show and hide.
 */
package com.renvivel.ycl.pages.live;

final class NoOpViewStateListener implements ViewStateListener {

    @Override
    public void onShow() {

    }

    @Override
    public void onHide() {

    }
}
