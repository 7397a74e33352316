/*
 * Handles the response to a set-manager request started from ManagerToggleClickListener and
 * reaches the activity through that listener. On errorcode 0 it checks setManagerBox, relabels it
 * with the cancel-manager text and shows the success toast. Errors reported through onError go
 * only to the base class, leaving the box and window as they were.
 */
package com.renvivel.ycl.activity;

import com.renvivel.appnav.Globals;
import com.renvivel.appnav.R;
import com.renvivel.ycl.bc.model.network.ManagerPerson;
import com.renvivel.utility.AsyncCallback;

class SetManagerCallback extends AsyncCallback
{
    final ManagerToggleClickListener listener;

    SetManagerCallback(ManagerToggleClickListener managertoggleclicklistener)
    {
        this.listener = managertoggleclicklistener;
    }

    @Override
    protected void onDone(Object object)
    {
        handleResult((ManagerPerson)object);
    }

    protected void handleResult(ManagerPerson managerperson)
    {
        // Only errorcode 0 checks setManagerBox, sets the cancel-manager label and shows the
        // success toast. The manageWindow dismissal happens for any error code.
        if (managerperson.errorcode == 0)
        {
            listener.activity.setManagerBox.setChecked(true);
            listener.activity.setManagerBox.setText(listener.activity.getResources().getString(R.string.ycl_home_cancel_manager));
        }
        if (listener.activity.manageWindow != null)
        {
            listener.activity.manageWindow.dismiss();
        }
        if (managerperson.errorcode == 0)
        {
            // The toast is shown after the window dismissal, so it appears once the window has
            // closed.
            Globals.showToast(listener.activity.getResources().getString(R.string.ycl_home_set_manager_sucess));
        }
    }

    @Override
    protected void onError(int i)
    {
        super.onError(i);
    }
}
