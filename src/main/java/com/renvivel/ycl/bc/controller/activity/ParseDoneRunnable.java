package com.renvivel.ycl.bc.controller.activity;

import android.view.View;

/**
 * The web page is read: the loading cursors go, and a page without images tells so.
 */
class ParseDoneRunnable implements Runnable {
    final ShareInActivity activity;
    final int count;

    ParseDoneRunnable(ShareInActivity activity, int count) {
        this.activity = activity;
        this.count = count;
    }

    @Override
    public void run() {
        activity.findViewById(com.renvivel.appnav.R.id.no_image_loading_cursor).setVisibility(View.GONE);
        activity.findViewById(com.renvivel.appnav.R.id.image_loading_cursor).setVisibility(View.GONE);
        if (count == 0) {
            new EmptyDataDialogRunnable(activity).run();
        }
    }
}
