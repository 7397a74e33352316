/*
 * Closes the manage window first, then opens a confirmation dialog in REPORT mode for liveId.
 * Confirming ends in ManageClickListener's success toast.
 */
package com.renvivel.ycl.activity;

import android.view.View;

import com.renvivel.appnav.R;

class ReportClickListener implements View.OnClickListener {

  final CameraActivity activity;
  final long liveId;

  ReportClickListener(CameraActivity activity, long liveId) {
    this.activity = activity;
    this.liveId = liveId;
  }

  @Override
  public void onClick(View view) {
    if (activity.manageWindow != null) {
      activity.manageWindow.dismiss();
    }

    activity.showManageDialog(liveId, R.string.ycl_confirm_report, CameraActivity.ManageMode.REPORT);
  }
}
