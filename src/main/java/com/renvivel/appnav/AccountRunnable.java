/*
 * Runnable that calls AccountManager.getAccountToken when run, discarding any result, and keeps
 * the Globals passed in.
 */
package com.renvivel.appnav;

import com.renvivel.ycl.bc.utility.AccountManager;

class AccountRunnable implements Runnable {

    final Globals globals;

    AccountRunnable(Globals globals) {
        this.globals = globals;
    }

    @Override
    public void run() {
        AccountManager.getAccountToken();
    }
}
