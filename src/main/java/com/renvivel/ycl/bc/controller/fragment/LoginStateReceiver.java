/*
 * On any broadcast it receives, reloads the live page in its current mode: recommend when
 * recommendMode is set, otherwise follow, passing no content view to switchTab.
 */
package com.renvivel.ycl.bc.controller.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class LoginStateReceiver extends BroadcastReceiver {
    final PageLiveFragment fragment;

    LoginStateReceiver(PageLiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (fragment.recommendMode) {
            fragment.switchTab(TabMode.RECOMMEND_MODE, true, true, null);
        } else {
            fragment.switchTab(TabMode.FOLLOW_MODE, true, true, null);
        }
    }
}
