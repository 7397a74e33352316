/*
 * Completion handler for a request that updates the user's locale. It logs the outcome and
 * forwards success or the error code to the owning AccountLoginTask's callback when that callback
 * is set.
 */
package com.renvivel.ycl.bc.utility;

import com.renvivel.utility.AsyncCallback;
import com.renvivel.utility.DebugLog;
import com.renvivel.appnav.Globals;
import com.renvivel.ycl.bc.model.UserInfo.UpdateUserResponse;

class LocaleUpdateCallback extends AsyncCallback {
    final AccountLoginTask owner;
    final String locale;

    LocaleUpdateCallback(final AccountLoginTask owner, final String locale) {
        this.owner = owner;
        this.locale = locale;
    }

    @Override
    protected void onDone(Object container) {
        // The result is cast to UpdateUserResponse, so any other result type throws
        // ClassCastException here.
        onLocaleUpdated((UpdateUserResponse) container);
    }

    protected void onLocaleUpdated(UpdateUserResponse response) {
        DebugLog.info("Set default locale to: ", locale);
        Globals.logMessage("Set default locale to: " + locale);
        // owner.callback is read when the request ends, not when this handler was created.
        if (owner.callback != null) {
            owner.callback.onSuccess();
        }
    }

    @Override
    protected void onError(int error_code) {
        DebugLog.error("Set default locale fail: ", error_code);
        Globals.logMessage("Set default locale fail: " + error_code);
        if (owner.callback != null) {
            owner.callback.onError(error_code);
        }
    }
}
