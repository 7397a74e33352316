package com.renvivel.ycl.activity;

import android.widget.Toast;

import com.renvivel.appnav.R;
import com.renvivel.ycl.bc.model.network.CheckUserGad;
import com.renvivel.utility.AsyncCallback;

class ShutUpSetCallback extends AsyncCallback
{
    final ShutUpToggleClickListener listener;

    ShutUpSetCallback(ShutUpToggleClickListener shuttoggleclicklistener)
    {
        this.listener = shuttoggleclicklistener;
    }

    @Override
    protected void onDone(Object object)
    {
        handleResult((CheckUserGad)object);
    }

    /**
     * Forces the box checked and shows the muted label, whatever the response holds. onError
     * unchecks the box, so after a failure it does not show as muted.
     */
    protected void handleResult(CheckUserGad checkusergad)
    {
        listener.checkBox.setChecked(true);
        listener.checkBox.setText(listener.activity.getResources().getString(R.string.ycl_prepare_live_gad_success));
        if (listener.activity.userManagePopup != null)
        {
            listener.activity.userManagePopup.dismiss();
        }
        Toast.makeText(listener.activity, listener.activity.getResources().getString(R.string.ycl_manage_live_gad_success), Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onError(int i)
    {
        listener.checkBox.setChecked(false);
    }
}
