package com.renvivel.ycl.activity;

import android.view.View;
import android.widget.CheckBox;

import com.renvivel.ycl.bc.model.network.NetworkLive;
import com.renvivel.ycl.bc.model.network.NetworkLive.USER_GAD;
import com.renvivel.ycl.bc.utility.AccountManager;

/**
 * Sends a gad status request that matches the checkbox's new state. Each request gets its own
 * callback, and that callback updates the same checkbox, label and manage window.
 */
class GadToggleClickListener implements View.OnClickListener {

  final CameraActivity activity;
  final CheckBox checkBox;
  final long liveId;

  GadToggleClickListener(CameraActivity activity, CheckBox checkbox, long liveId) {
    this.activity = activity;
    this.checkBox = checkbox;
    this.liveId = liveId;
  }

  @Override
  public void onClick(View view) {
    // CheckBox changes its checked state before onClick runs, so this reads the state the user
    // just chose.
    if (checkBox.isChecked()) {
      // Checked sends SHUTUP_USER, handled by GadCallback. Unchecked sends SHUTUP_OPEN, handled by
      // GadCancelCallback. Both use the room's liveInfo.liveId.
      NetworkLive.checkUsergadStatus(AccountManager.getAccountToken(), liveId, activity.liveInfo.liveId, USER_GAD.SHUTUP_USER).done(new GadCallback(this));
    } else {
      NetworkLive.checkUsergadStatus(AccountManager.getAccountToken(), liveId, activity.liveInfo.liveId, USER_GAD.SHUTUP_OPEN).done(new GadCancelCallback(this));
    }
  }
}
