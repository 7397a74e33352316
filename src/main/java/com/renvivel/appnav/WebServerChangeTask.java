/*
 * Completion callback for a web-server change. onDone casts its result to Boolean, shows a success
 * or failure toast naming the current server from Globals, then calls onWebServerChangeFinished on
 * the activity in both cases.
 */
package com.renvivel.appnav;

import com.renvivel.utility.AsyncCallback;

import java.util.Locale;

class WebServerChangeTask extends AsyncCallback {
    final BaseActivity activity;

    WebServerChangeTask(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onDone(Object param) {
        showResult((Boolean) param);
    }

    protected void showResult(Boolean result) {
        if (result.booleanValue()) {
            // The resource string serves as a format with the server as its single argument, under
            // the default locale.
            Globals.showToast(String.format(Locale.getDefault(), this.activity.getResources().getString(R.string.bc_user_profile_change_webserver_success), new Object[]{Globals.getWebServer()}));
        } else {
            Globals.showToast(String.format(Locale.getDefault(), this.activity.getResources().getString(R.string.bc_user_profile_change_webserver_fail), new Object[]{Globals.getWebServer()}));
        }
        this.activity.onWebServerChangeFinished();
    }
}
