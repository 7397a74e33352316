package com.renvivel.ycl.activity;

import com.renvivel.appnav.R;
import com.renvivel.ycl.bc.model.network.ManagerPerson;
import com.renvivel.utility.AsyncCallback;

/**
 * Handles the reply to the cancel-manager request sent by ManageClickListener. It updates the
 * activity's setManagerBox only on success.
 */
class ManagerSetCallback extends AsyncCallback<ManagerPerson> {

  final ManageClickListener owner;

  ManagerSetCallback(ManageClickListener owner) {
    this.owner = owner;
  }

  @Override
  protected void onDone(ManagerPerson result) {
    this.updateManagerState(result);
  }

  protected void updateManagerState(ManagerPerson managerPerson) {
    // Only errorcode 0 unchecks the box and resets the label.
    if (managerPerson.errorcode == 0) {
      owner.activity.setManagerBox.setChecked(false);
      owner.activity.setManagerBox
          .setText(owner.activity.getResources().getString(R.string.ycl_home_set_manager));
    }
  }

  @Override
  protected void onError(int code) {
    // Errors are left to the base callback; the box is not changed.
    super.onError(code);
  }
}
