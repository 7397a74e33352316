package com.renvivel.ycl.activity;

import android.view.View;

import com.renvivel.appnav.ActivityLauncher;
import com.renvivel.ycl.bc.controller.activity.UserListActivity;
import com.renvivel.ycl.bc.model.network.NetworkUser.UserListType;
import com.renvivel.ycl.bc.utility.AccountManager;

/**
 * Opens the list of managers for the current user and room after closing the manage window and
 * pausing the live session.
 */
class ManagerListClickListener implements View.OnClickListener {

  final CameraActivity activity;

  ManagerListClickListener(CameraActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    if (activity.manageWindow != null) {
      activity.manageWindow.dismiss();
    }
    // The live session is paused before the new activity starts.
    activity.pauseLive();
    ActivityLauncher launcher = ActivityLauncher.from(activity).setTarget(UserListActivity.class);
    // UserListActivity gets the list type, the signed-in user's id and the room's liveId as
    // extras.
    launcher.getIntent().putExtra("UserListType", UserListType.MANAGERS_LIST)
        .putExtra("UserId", AccountManager.getUserId())
        .putExtra("LiveId", activity.liveInfo.liveId);

    launcher.start();
  }
}
