/*
 * Completion callback for the setManager request sent by ConfirmManagerClickListener. On success
 * it casts the result to ManagerPerson, then ends the adapter's loading state and calls
 * notifyDataSetChanged so rows redraw. Errors go only to the base AsyncCallback handling.
 */
package com.renvivel.ycl.bc.controller.adapter;

import com.renvivel.utility.AsyncCallback;
import com.renvivel.ycl.bc.model.network.ManagerPerson;

class SetManagerDoneCallback extends AsyncCallback
{

    final ConfirmManagerClickListener listener;

    SetManagerDoneCallback(ConfirmManagerClickListener listener)
    {
        this.listener = listener;
    }

    @Override
    protected void onDone(Object results)
    {
        onManagerSet((ManagerPerson)results);
    }

    protected void onManagerSet(ManagerPerson managerPerson)
    {
        listener.adapter.cancelLoading();
        listener.adapter.notifyDataSetChanged();
    }

    @Override
    protected void onError(int errorType)
    {
        super.onError(errorType);
    }
}
