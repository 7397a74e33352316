// Stand-in for the Getui push SDK (com.igexin.sdk.PushManager). There is no Getui push cloud here, so
// the service is switched on but never registers: no client id is ever handed out and no message
// arrives from outside (a message reaches the app only as the SDK's broadcast, sent by whoever tests it).
package com.igexin.sdk;

import android.content.Context;
import android.util.Log;

public class PushManager {
    private static final PushManager instance = new PushManager();

    private volatile boolean turnedOn;

    public static PushManager getInstance() {
        return instance;
    }

    public void initialize(Context context) {
        turnedOn = true;
        Log.i("PushManager", "initialize: push service on for " + context.getPackageName() + ", not registered");
    }

    public boolean isPushTurnedOn(Context context) {
        return turnedOn;
    }

    /** Null until registered with the push cloud, which never happens here. */
    public String getClientid(Context context) {
        return null;
    }
}
