/*
 * On click, calls activity.shareWechat when ShareAppChecker.isWechatAvailable finds the app, and
 * otherwise shows the share dialog with the ycl_look_share_wechat_no_avliible message instead of
 * sharing.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.view.View;

import com.renvivel.appnav.R;
import com.renvivel.ycl.bc.utility.ShareAppChecker;

class LiveEndWechatShareClickListener implements View.OnClickListener {
    final LiveEndActivity activity;

    LiveEndWechatShareClickListener(LiveEndActivity liveEndActivity) {
        activity = liveEndActivity;
    }

    @Override
    public void onClick(View v) {
        if (ShareAppChecker.isWechatAvailable(activity)) {
            activity.shareWechat();
        } else {
            activity.showShareDialog(activity.getResources().getString(R.string.ycl_look_share_wechat_no_avliible));
        }

    }
}
