/*
 * Click listener that dismisses the activity's dialog. There is no null check, so the dialog must
 * exist when clicked.
 */
package com.renvivel.ycl.activity;

import android.view.View;

class DismissDialogListener implements View.OnClickListener {
  final LiveAudienceActivity activity;

  DismissDialogListener(LiveAudienceActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.dialog.dismiss();
  }
}
