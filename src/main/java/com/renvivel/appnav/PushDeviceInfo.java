package com.renvivel.appnav;

import android.content.SharedPreferences;

/**
 * Whether this device still has to be registered for push on the app server; kept in the app's
 * preferences so a done registration holds across launches.
 */
public class PushDeviceInfo {

    private static final String PREF_NEEDS_INIT = "PushDeviceInfoNeedsInit";

    private final SharedPreferences pref;

    PushDeviceInfo(SharedPreferences pref) {
        this.pref = pref;
    }

    public boolean needsInit() {
        return pref.getBoolean(PREF_NEEDS_INIT, true);
    }

    public void setNeedsInit(boolean needsInit) {
        pref.edit().putBoolean(PREF_NEEDS_INIT, needsInit).apply();
    }
}
