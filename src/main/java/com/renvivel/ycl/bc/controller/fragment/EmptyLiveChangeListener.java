/*
 * A Callback for the live page whose onNotify does nothing, so notifications delivered to it have
 * no effect.
 */
package com.renvivel.ycl.bc.controller.fragment;

import com.renvivel.ycl.bc.utility.Callback;

class EmptyLiveChangeListener implements Callback {
    final PageLiveFragment fragment;

    EmptyLiveChangeListener(PageLiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNotify() {
    }
}
