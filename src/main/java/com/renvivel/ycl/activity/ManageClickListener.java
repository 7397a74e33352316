/*
 * Runs the confirmed action from the manage dialog. The action is picked by the mode fixed at
 * construction, and modes other than the two handled here do nothing.
 */
package com.renvivel.ycl.activity;

import android.view.View;

import com.renvivel.appnav.Globals;
import com.renvivel.appnav.R;
import com.renvivel.ycl.bc.model.network.NetworkLive;
import com.renvivel.ycl.bc.utility.AccountManager;

class ManageClickListener implements View.OnClickListener {

  final CameraActivity activity;
  final CameraActivity.ManageMode mode;
  final long liveId;

  ManageClickListener(CameraActivity activity, CameraActivity.ManageMode mode, long liveId) {
    this.activity = activity;
    this.mode = mode;
    this.liveId = liveId;
  }

  @Override
  public void onClick(View view) {
    if (mode == CameraActivity.ManageMode.CANCELMANAGER) {
      // Action code 2 is the cancel case; ManagerToggleClickListener sends 1 to set.
      // ManagerSetCallback updates the checkbox after the reply.
      NetworkLive.setManager(AccountManager.getAccountToken(),
          2, liveId, activity.liveInfo.liveId)
          .done(new ManagerSetCallback(this));
    } else if (mode == CameraActivity.ManageMode.REPORT) {
      // Report sends no request here; it only shows a success toast.
      Globals.showToast(activity.getResources().getString(R.string.ycl_report_sucess));
    }
  }
}
