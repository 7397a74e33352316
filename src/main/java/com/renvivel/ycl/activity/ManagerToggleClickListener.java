package com.renvivel.ycl.activity;

import android.view.View;

import com.renvivel.appnav.R;
import com.renvivel.ycl.bc.model.network.NetworkLive;
import com.renvivel.ycl.bc.utility.AccountManager;

/**
 * Toggles manager status from setManagerBox's new checked state.
 */
class ManagerToggleClickListener implements View.OnClickListener {

  final CameraActivity activity;
  final long liveId;

  ManagerToggleClickListener(CameraActivity activity, long liveId) {
    this.activity = activity;
    this.liveId = liveId;
  }

  @Override
  public void onClick(View view) {
    if (activity.setManagerBox.isChecked()) {
      // Checking the box sends action 1 at once, with SetManagerCallback handling the reply.
      NetworkLive.setManager(AccountManager.getAccountToken(), 1, liveId, activity.liveInfo.liveId).done(new SetManagerCallback(this));
    } else {
      // Unchecking sends nothing here. It closes the window and opens a confirmation dialog in
      // CANCELMANAGER mode. Confirming goes through ManageClickListener, which sends action 2.
      if (activity.manageWindow != null) {
        activity.manageWindow.dismiss();
      }
      activity.showManageDialog(liveId, R.string.ycl_confirm_cancel_manage, CameraActivity.ManageMode.CANCELMANAGER);
    }
  }
}
