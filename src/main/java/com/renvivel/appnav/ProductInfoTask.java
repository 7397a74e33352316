/*
 * On a background thread, sets the NetworkApp SR number and product label from the running package
 * name, then asks Globals to start app init on the main thread. SR first defaults to BC_SR_NUMBER.
 * Four known package names replace it with SR_NUMBER and set a matching CurrentProduct. Any other
 * package keeps the default, leaves CurrentProduct unchanged and calls
 * AccountManager.getGcmRegistrationId instead.
 */
package com.renvivel.appnav;

import android.os.AsyncTask;

import com.renvivel.ycl.bc.model.network.NetworkApp;
import com.renvivel.ycl.bc.utility.AccountManager;

class ProductInfoTask extends AsyncTask<Void, Void, Void> {

    final Globals globals;

    ProductInfoTask(Globals globals) {
        this.globals = globals;
    }

    @Override
    protected Void doInBackground(final Void... params) {
        final String pkgName = globals.getPackageName();
        NetworkApp.SR = globals.getResources().getString(R.string.BC_SR_NUMBER);
        // Comparisons ignore case, so for example com.renvivel.YCL still selects the YCL branch.
        if (pkgName.equalsIgnoreCase("com.torletro.youperfect")) {
            NetworkApp.SR = globals.getResources().getString(R.string.SR_NUMBER);
            NetworkApp.CurrentProduct = "Beauty Circle bundle (YCP)";
        } else if (pkgName.equalsIgnoreCase("com.torletro.youcammakeup")) {
            NetworkApp.SR = globals.getResources().getString(R.string.SR_NUMBER);
            NetworkApp.CurrentProduct = "Beauty Circle bundle (YMK)";
        } else if (pkgName.equalsIgnoreCase("com.renvivel.ycn")) {
            NetworkApp.SR = globals.getResources().getString(R.string.SR_NUMBER);
            NetworkApp.CurrentProduct = "Beauty Circle bundle (YCN)";
        } else if (pkgName.equalsIgnoreCase("com.renvivel.ycl")) {
            NetworkApp.SR = globals.getResources().getString(R.string.SR_NUMBER);
            NetworkApp.CurrentProduct = "Beauty Circle bundle (YCL)";
        } else {
            AccountManager.getGcmRegistrationId();
        }
        return null;
    }

    /**
     * The app init sends SR and CurrentProduct, so it starts once they are set.
     */
    @Override
    protected void onPostExecute(final Void result) {
        globals.requestAppInit();
    }
}
