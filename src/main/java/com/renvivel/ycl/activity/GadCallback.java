/*
 * Callback for the request sent when the gad checkbox is turned on. Success keeps the box checked,
 * switches its label, shows a toast and closes the manage window. Failure sets the box back to
 * unchecked.
 */
package com.renvivel.ycl.activity;

import com.renvivel.appnav.Globals;
import com.renvivel.appnav.R;
import com.renvivel.ycl.bc.model.network.CheckUserGad;
import com.renvivel.utility.AsyncCallback;

class GadCallback extends AsyncCallback<CheckUserGad> {

  final GadToggleClickListener owner;

  GadCallback(GadToggleClickListener owner) {
    this.owner = owner;
  }

  @Override
  protected void onDone(CheckUserGad result) {
    this.updateGadState(result);
  }

  /**
   * On error the checkbox returns to unchecked.
   */
  @Override
  protected void onError(int code) {
    owner.checkBox.setChecked(false);
  }

  /**
   * The response content is not read. Any successful reply applies the same label, toast and
   * window dismissal.
   */
  protected void updateGadState(CheckUserGad userGad) {
    owner.checkBox.setChecked(true);
    owner.checkBox.setText(owner.activity.getResources().getString(R.string.ycl_prepare_live_gad_success));
    Globals.showToast(owner.activity.getResources().getString(R.string.ycl_manage_live_gad_success));
    if (owner.activity.manageWindow != null) {
      owner.activity.manageWindow.dismiss();
    }
  }
}
