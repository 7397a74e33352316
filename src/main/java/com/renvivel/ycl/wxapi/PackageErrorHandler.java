/*
 * Step chained after the package-list request: it shows the unauthorized toast for errorId 401 and
 * the service-unavailable toast for 503. It passes the response on unchanged in every case, so
 * ListPackageCallable still receives it.
 */
package com.renvivel.ycl.wxapi;

import com.renvivel.appnav.Globals;
import com.renvivel.appnav.R;
import com.renvivel.ycl.bc.model.Payment;
import com.renvivel.utility.BackgroundTask;

class PackageErrorHandler extends BackgroundTask
{
    final ListPackageCallable callable;

    PackageErrorHandler(ListPackageCallable callable)
    {
        this.callable = callable;
    }

    @Override
    protected Object doInBackground(Object o)
    {
        return checkErrorResponse((Payment.packageResponse)o);
    }

    protected Payment.packageResponse checkErrorResponse(Payment.packageResponse response)
    {
        switch (response.errorId)
        {
            case 401:
                Globals.showToast((CharSequence)callable.activity.getResources().getString(R.string.ycl_message_Unauthorized));
                break;
            case 503:
                Globals.showToast((CharSequence)callable.activity.getResources().getString(R.string.ycl_message_ServiceUnavailable));
                break;
            default:
                break;
        }
        return response;
    }
}
