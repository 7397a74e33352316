/*
 * Launches the com.renvivel.beautycircle package through IntentHelper, using the application
 * context so that no activity is needed.
 */
package com.renvivel.appnav;

import com.renvivel.utility.IntentHelper;

final class OpenBeautyCircleRunnable implements Runnable {
    OpenBeautyCircleRunnable() {
    }

    @Override
    public void run() {
        IntentHelper.launchApp(Globals.getAppContext(), "com.renvivel.beautycircle", "", "");
    }
}
