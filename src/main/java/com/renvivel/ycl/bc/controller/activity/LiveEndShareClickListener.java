/*
 * On click, shares to moments through activity.shareWechatMoments when
 * ShareAppChecker.isWechatAvailable reports the app present; otherwise shows the share dialog with
 * the not-available message string.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.view.View;

import com.renvivel.appnav.R;
import com.renvivel.ycl.bc.utility.ShareAppChecker;

class LiveEndShareClickListener implements View.OnClickListener {
    final LiveEndActivity activity;

    LiveEndShareClickListener(LiveEndActivity liveEndActivity) {
        activity = liveEndActivity;
    }

    @Override
    public void onClick(View v) {
        if (ShareAppChecker.isWechatAvailable(activity)) {
            activity.shareWechatMoments();
        } else {
            activity.showShareDialog(activity.getResources().getString(R.string.ycl_look_share_wechat_no_avliible));
        }

    }
}
