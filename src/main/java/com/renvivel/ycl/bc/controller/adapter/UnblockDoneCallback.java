/*
 * Completion callback for the unblock request. It casts the result to Void, logs the unblock and
 * ends the adapter's loading state; errors fall to AsyncCallback's own handling.
 */
package com.renvivel.ycl.bc.controller.adapter;

import com.renvivel.utility.AsyncCallback;
import com.renvivel.appnav.Globals;

class UnblockDoneCallback extends AsyncCallback
{

    final UnblockClickListener parent;

    UnblockDoneCallback(UnblockClickListener parent)
    {
        this.parent = parent;
    }

    @Override
    protected void onDone(Object results)
    {
        onUnblocked((Void)results);
    }

    protected void onUnblocked(Void nothing)
    {
        Globals.logMessage("Unblock user");
        parent.adapter.cancelLoading();
    }
}
