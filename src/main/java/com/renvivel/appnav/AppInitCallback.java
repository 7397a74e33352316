package com.renvivel.appnav;

import com.renvivel.model.Model;
import com.renvivel.utility.AsyncCallback;
import com.renvivel.utility.DebugLog;
import com.renvivel.ycl.bc.model.network.NetworkApp;

/**
 * Keeps the app server's init answer in Globals.appInitResult; a failed init leaves it as it was.
 */
final class AppInitCallback extends AsyncCallback<String> {
    @Override
    protected void onDone(String result) {
        NetworkApp.AppResult appResult = Model.parseFromJSON(NetworkApp.AppResult.class, result);
        if (appResult != null) {
            Globals.appInitResult = appResult;
        }
    }

    @Override
    protected void onError(int errorCode) {
        DebugLog.e("initApp: " + errorCode);
    }
}
