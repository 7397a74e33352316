/*
 * Callback for the request sent when the gad checkbox is turned off. Success keeps the box
 * unchecked, restores its default label, shows a toast and closes the manage window.
 */
package com.renvivel.ycl.activity;

import com.renvivel.appnav.Globals;
import com.renvivel.appnav.R;
import com.renvivel.ycl.bc.model.network.CheckUserGad;
import com.renvivel.utility.AsyncCallback;

class GadCancelCallback extends AsyncCallback<CheckUserGad> {

  final GadToggleClickListener owner;

  GadCancelCallback(GadToggleClickListener owner) {
    this.owner = owner;
  }

  @Override
  protected void onDone(CheckUserGad result) {
    this.updateGadCancelState(result);
  }

  /**
   * On error the checkbox is set back to checked and nothing is shown.
   */
  @Override
  protected void onError(int code) {
    // Setting the box back to checked makes it show the state it had before the failed click.
    owner.checkBox.setChecked(true);
  }

  /**
   * The response content is not read. Any successful reply applies the same label, toast and
   * window dismissal.
   */
  protected void updateGadCancelState(CheckUserGad userGad) {
    owner.checkBox.setChecked(false);
    owner.checkBox.setText(owner.activity.getResources().getString(R.string.ycl_prepare_live_gad));
    Globals.showToast(owner.activity.getResources().getString(R.string.ycl_manage_live_cancel_gad_success));
    if (owner.activity.manageWindow != null) {
      owner.activity.manageWindow.dismiss();
    }
  }
}
