/*
 * Refreshes the signed-in account off the UI thread: doInBackground unboxes its parameter as the
 * signed-in flag and hands it to syncAccount. When the flag is true, syncAccount starts a refresh
 * for the current user email and blocks on its future until it completes. Cancellation,
 * interruption and execution failures are printed and swallowed. The same flag is returned either
 * way.
 */
package com.renvivel.appnav;

import com.renvivel.utility.BackgroundTask;
import com.renvivel.ycl.bc.utility.AccountManager;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

class AccountRefreshTask extends BackgroundTask {
    final BaseActivity activity;

    AccountRefreshTask(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(Object param) {
        return syncAccount((Boolean) param);
    }

    protected Boolean syncAccount(Boolean mAccountSigned) {
        if (mAccountSigned.booleanValue()) {
            try {
                AccountManager.refreshAccount(false, true, AccountManager.getUserEmail()).get();
            } catch (CancellationException e) {
                e.printStackTrace();
            } catch (InterruptedException e2) {
                e2.printStackTrace();
            } catch (ExecutionException e3) {
                e3.printStackTrace();
            }
        }
        return mAccountSigned;
    }
}
