/*
 * Click listener that closes the activity's manage window. The null check lets it run when no
 * window was ever shown.
 */
package com.renvivel.ycl.activity;

import android.view.View;

class DismissClickListener implements View.OnClickListener {

  final CameraActivity activity;

  DismissClickListener(CameraActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    if (activity.manageWindow != null) {
      activity.manageWindow.dismiss();
    }
  }
}
