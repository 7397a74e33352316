/*
 * Background step chained after the points-to-gold package request that returns the package
 * response unchanged; any other argument type fails the cast.
 */
package com.renvivel.ycl.bc.controller.activity;

import com.renvivel.utility.BackgroundTask;
import com.renvivel.ycl.bc.model.Payment.packageResponse;

class P2gPackageTask extends BackgroundTask {

    final P2gPackageListCaller caller;

    P2gPackageTask(P2gPackageListCaller caller) {
        this.caller = caller;
    }

    @Override
    protected Object doInBackground(Object argument) {
        return passThrough((packageResponse) argument);
    }

    protected packageResponse passThrough(packageResponse argument) {
        return argument;
    }

}
