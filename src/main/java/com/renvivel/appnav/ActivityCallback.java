/*
 * Adapts a CompletionCallback onto a BaseFbActivity, forwarding each onComplete to that activity's
 * onCallbackComplete so completion handling stays in the activity.
 */
package com.renvivel.appnav;

import com.renvivel.ycl.bc.widgetpool.common.CompletionCallback;

class ActivityCallback implements CompletionCallback {

    final BaseFbActivity activity;

    ActivityCallback(BaseFbActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        activity.onCallbackComplete();
    }
}
