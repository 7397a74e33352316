/*
 * Handles the reply to a manager change request: on error code 0 it unticks the shared manager
 * checkbox and restores its set-manager label, and errors go to the base callback.
 */
package com.renvivel.ycl.pages.live;


import com.renvivel.utility.AsyncCallback;
import com.renvivel.appnav.R;
import com.renvivel.ycl.bc.model.network.ManagerPerson;

class SetManagerCallback extends AsyncCallback
{

    final ManagerActionClickListener owner;

    SetManagerCallback(ManagerActionClickListener owner)
    {
        this.owner = owner;
    }

    @Override
    protected void onDone(Object response)
    {
        // The response from the async call is cast to ManagerPerson before use.
        onManagerSet((ManagerPerson) response);
    }

    protected void onManagerSet(ManagerPerson mg)
    {
        // Only error code 0 unchecks the box and resets the label.
        if (mg.errorcode == 0)
        {
            LiveFreeTextViewHolder.managerCheckBox.setChecked(false);
            // The label text is loaded through the context held by the view holder.
            LiveFreeTextViewHolder.managerCheckBox.setText(LiveFreeTextViewHolder.contextRef.get()
                    .getResources()
                    .getString(R.string.ycl_home_set_manager));
        }
    }

    @Override
    protected void onError(int errorCode)
    {
        super.onError(errorCode);
    }

}
