/*
 * Background step chained after the package list request. It shows a toast for known error ids,
 * then passes the response on unchanged so callers still receive it.
 */
package com.renvivel.ycl.bc.controller.activity;

import com.renvivel.utility.BackgroundTask;
import com.renvivel.appnav.Globals;
import com.renvivel.appnav.R;
import com.renvivel.ycl.bc.model.Payment.packageResponse;

class PackageErrorHandler extends BackgroundTask {

    final PackageListCaller caller;

    PackageErrorHandler(PackageListCaller caller) {
        this.caller = caller;
    }

    @Override
    protected Object doInBackground(Object argument) {
        return checkErrorResponse((packageResponse) argument);
    }

    protected packageResponse checkErrorResponse(packageResponse argument) {

        // Only 503 and 401 produce a toast, with the service-unavailable or unauthorized string;
        // any other errorId passes silently.
        switch (argument.errorId) {
            case 503:
                Globals.showToast((CharSequence) caller.activity.getResources().getString(R.string.ycl_message_ServiceUnavailable));
                break;

            case 401:
                Globals.showToast((CharSequence) caller.activity.getResources().getString(R.string.ycl_message_Unauthorized));
                break;
        }

        return argument;
    }

}
