package com.renvivel.ycl.activity;

import android.view.View;

/**
 * Click listener whose onClick does nothing. The activity it holds is not used.
 */
class NoopClickListener implements View.OnClickListener {

  final CameraActivity activity;

  NoopClickListener(CameraActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {

  }
}
