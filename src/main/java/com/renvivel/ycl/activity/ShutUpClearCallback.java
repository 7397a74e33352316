package com.renvivel.ycl.activity;

import android.widget.Toast;

import com.renvivel.appnav.R;
import com.renvivel.ycl.bc.model.network.CheckUserGad;
import com.renvivel.utility.AsyncCallback;

class ShutUpClearCallback extends AsyncCallback
{
    final ShutUpToggleClickListener listener;

    ShutUpClearCallback(ShutUpToggleClickListener shuttoggleclicklistener)
    {
        this.listener = shuttoggleclicklistener;
    }

    @Override
    protected void onDone(Object object)
    {
        handleResult((CheckUserGad)object);
    }

    /**
     * Forces the box unchecked and shows the unmuted label, whatever the response holds. onError
     * puts the box back to checked, so after a failure it matches the old label.
     */
    protected void handleResult(CheckUserGad checkusergad)
    {
        listener.checkBox.setChecked(false);
        listener.checkBox.setText(listener.activity.getResources().getString(R.string.ycl_prepare_live_gad));
        if (listener.activity.userManagePopup != null)
        {
            listener.activity.userManagePopup.dismiss();
        }
        Toast.makeText(listener.activity, listener.activity.getResources().getString(R.string.ycl_manage_live_cancel_gad_success), Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onError(int i)
    {
        listener.checkBox.setChecked(true);
    }
}
