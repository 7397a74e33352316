/*
 * On click, calls activity.shareWeibo when ShareAppChecker.isWeiboAvailable finds the app, and
 * otherwise shows the share dialog with the ycl_look_share_weibo_no_avliible message instead of
 * sharing.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.view.View;

import com.renvivel.appnav.R;
import com.renvivel.ycl.bc.utility.ShareAppChecker;

class LiveEndWeiboShareClickListener implements View.OnClickListener {
    final LiveEndActivity activity;

    LiveEndWeiboShareClickListener(LiveEndActivity liveEndActivity) {
        activity = liveEndActivity;
    }

    @Override
    public void onClick(View v) {
        if (ShareAppChecker.isWeiboAvailable(activity)) {
            activity.shareWeibo();
        } else {
            activity.showShareDialog(activity.getResources().getString(R.string.ycl_look_share_weibo_no_avliible));
        }
    }
}
