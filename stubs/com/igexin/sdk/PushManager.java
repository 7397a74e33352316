// Stand-in for the Getui push SDK (com.igexin.sdk.PushManager). There is no Getui push cloud here:
// once the service is switched on it hands out a client id of its own making, as a registration
// would, but no message arrives from outside (a message reaches the app only as the SDK's
// broadcast, sent by whoever tests it).
package com.igexin.sdk;

import android.content.Context;
import android.util.Log;

import java.util.UUID;

public class PushManager {
    private static final PushManager instance = new PushManager();

    private volatile boolean turnedOn;
    private volatile String clientId;

    public static PushManager getInstance() {
        return instance;
    }

    public void initialize(Context context) {
        turnedOn = true;
        if (clientId == null) {
            clientId = UUID.randomUUID().toString().replace("-", "");
        }
        Log.i("PushManager", "initialize: push service on for " + context.getPackageName() + ", client id " + clientId);
    }

    public boolean isPushTurnedOn(Context context) {
        return turnedOn;
    }

    /** Null until the service is switched on. */
    public String getClientid(Context context) {
        return clientId;
    }
}
