/*
 * On a follow change, logs the event and re-enables whichever of the recommend and follow adapters
 * exist; unlike the account listener, it does not refresh the current list.
 */
package com.renvivel.ycl.bc.controller.fragment;

import com.renvivel.ycl.bc.utility.Callback;
import com.renvivel.utility.DebugLog;

class FollowChangeListener implements Callback {
    final PageLiveFragment fragment;

    FollowChangeListener(PageLiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNotify() {
        DebugLog.log(new Object[]{"FollowChange"});
        if (fragment.recommendAdapter != null) {
            fragment.recommendAdapter.enabled = true;
        }
        if (fragment.followAdapter != null) {
            fragment.followAdapter.enabled = true;
        }
    }
}
