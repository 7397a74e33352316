/*
 * Handles the record button by checking prerequisites in order, and the first failing check wins.
 * A device without recording support gets a toast, and no network gets an error dialog. The
 * DebugLog.allowCreateLive switch opens live preparation directly. Otherwise the current user's
 * info is fetched with their id and token, and AnchorCheckCallback decides from the response.
 */
package com.renvivel.ycl.bc.controller.fragment;

import android.view.View;

import com.renvivel.utility.DebugLog;
import com.renvivel.appnav.ActivityLauncher2;
import com.renvivel.appnav.Globals;
import com.renvivel.appnav.R;
import com.renvivel.ycl.bc.model.network.NetworkUser;
import com.renvivel.ycl.bc.utility.AccountManager;
import com.renvivel.ycl.camera.CameraUtils;
import com.renvivel.ycl.network.NetworkManager;

class RecordClickListener implements View.OnClickListener {
    final BaseListFragment fragment;

    RecordClickListener(BaseListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        // Checks camera and network.
        if (!CameraUtils.isRecordingSupported()) {
            Globals.showToast((CharSequence) Globals.getInstance().getString(R.string.ycl_device_not_supported_recording));
        } else if (!NetworkManager.isNetworkAvailable()) {
            fragment.showErrorDialog(Globals.getInstance().getString(R.string.bc_register_error_network_unavailabe));
        } else if (DebugLog.allowCreateLive) {
            ActivityLauncher2.openPrepareLiveStepOne(fragment.getActivity());
        } else {
            // Fetches the user info to check the user type.
            NetworkUser.userInfo(AccountManager.getUserId(), AccountManager.getUserId(), AccountManager
                    .getAccountToken()).done(new AnchorCheckCallback(this));
        }
    }
}
