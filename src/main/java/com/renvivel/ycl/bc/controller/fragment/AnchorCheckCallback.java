/*
 * Decides where a record tap leads once the user-info request returns. A userType exactly equal to
 * "Anchor" opens the first live-preparation step, any other type gets an authentication dialog,
 * and a failed request gets a network-unavailable error dialog. Each is shown through the fragment
 * reached via the originating click listener.
 */
package com.renvivel.ycl.bc.controller.fragment;

import android.content.Context;

import com.renvivel.utility.AsyncCallback;
import com.renvivel.appnav.ActivityLauncher2;
import com.renvivel.appnav.Globals;
import com.renvivel.appnav.R;
import com.renvivel.ycl.bc.model.UserInfo;

class AnchorCheckCallback extends AsyncCallback {
    final RecordClickListener clickListener;

    AnchorCheckCallback(RecordClickListener clickListener) {
        super();
        this.clickListener = clickListener;
    }

    @Override
    protected void onDone(Object result) {
        UserInfo userInfo = (UserInfo) result;
        handleUserInfo(userInfo);
    }

    protected void handleUserInfo(UserInfo userInfo) {
        if (userInfo.userType.equals("Anchor")) {
            ActivityLauncher2.openPrepareLiveStepOne(clickListener.fragment.getActivity());
        } else {
            Context c = Globals.getInstance().getApplicationContext();
            // The dialog message joins two resource strings with no separator between them.
            String message = c.getString(R.string.ycl_live_wechat_cs) + c.getString(R.string.live_wechat_cs);
            clickListener.fragment.showAuthDialog(message);
        }
    }

    @Override
    protected void onError(int errorCode) {
        clickListener.fragment.showErrorDialog(Globals.getInstance().getString(R.string.bc_register_error_network_unavailabe));
    }
}
