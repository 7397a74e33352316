/*
 * Handles a tap on an exchange package, letting through one tap at a time. It clears clickEnabled,
 * then either reports that there is no network or asks the user to confirm the exchange, and
 * finally schedules the reset task.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.view.View;
import android.widget.AdapterView;

import com.renvivel.appnav.R;
import com.renvivel.ycl.bc.model.network.NetworkCommon;

import java.util.List;

class ExchangePackageClickListener implements AdapterView.OnItemClickListener {

    final MyIncomeToDiamondActivity activity;
    final List packages;

    ExchangePackageClickListener(MyIncomeToDiamondActivity activity, List packages) {
        this.activity = activity;
        this.packages = packages;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps made while the flag is false are dropped. For example, a second tap 100 ms after
        // the first is ignored, while one after 200 ms is handled.
        if (activity.clickEnabled) {
            activity.clickEnabled = false;
            if (!NetworkCommon.isNetworkConnected()) {
                activity.showMessage(activity.getResources().getString(R.string.ycl_server_connect_fail));
            } else {
                activity.confirmExchange(packages, position, activity.getResources().getString(R.string.ycl_activity_ticket＿dialog_confirm_message));
            }
            // The reset runs 200 ms later on the activity's handler, whichever branch ran.
            activity.handler.postDelayed(activity.clickResetTask, 200);

        }
    }

}
