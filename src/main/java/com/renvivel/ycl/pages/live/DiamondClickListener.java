/*
 * Handles taps on the diamond counter of the gift panel. When DebugLog.allowCharge is false it
 * goes through ActivityLauncher2.openWxPayEntry; otherwise it starts WXPayEntryActivity through
 * ActivityLauncher. Either way it uses the panel's current activity.
 */
package com.renvivel.ycl.pages.live;

import android.view.View;

import com.renvivel.appnav.ActivityLauncher;
import com.renvivel.appnav.ActivityLauncher2;
import com.renvivel.utility.DebugLog;
import com.renvivel.ycl.wxapi.WXPayEntryActivity;

class DiamondClickListener implements View.OnClickListener {
    final GiftPanelFragment panel;

    DiamondClickListener(GiftPanelFragment panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        if (!DebugLog.allowCharge){
            ActivityLauncher2.openWxPayEntry(panel.getActivity());
        }else
        ActivityLauncher.from(panel.getActivity()).setTarget(WXPayEntryActivity.class).start();
    }
}
