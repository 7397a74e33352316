/*
 * Shows manager status changes on the UI as dialogs, keyed by msg.what. Any other code is ignored.
 */
package com.renvivel.ycl.activity;

import android.os.Handler;
import android.os.Message;

import com.renvivel.appnav.R;

class LiveMessageHandler extends Handler {
  final LiveAudienceActivity activity;

  LiveMessageHandler(LiveAudienceActivity activity) {
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message msg) {
    super.handleMessage(msg);

    switch (msg.what) {
      // Code 1 closes any open dialog, then always shows the message built from the host's name.
      case 1:

        if (activity.dialog != null) {
          activity.dialog.dismiss();
        }

        activity.showManagerDialog("恭喜您已被“" + activity.liveInfo.hostName + "”设置为Ta的管理员啦～可以守护Ta喽！");
        break;

      // Code 2 shows the cancel message only when a dialog already exists. With no dialog, nothing
      // is shown.
      case 2:
        if (activity.dialog != null) {
          activity.dialog.dismiss();
          activity.showManagerDialog(activity.getResources().getString(R.string.ycl_live_canel_meanager));
        }
        break;
    }
  }
}
