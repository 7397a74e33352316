/*
 * Background task that persists Globals.pendingServerMode under BC_Server_Mode and then makes it
 * the active Globals.serverMode.
 */
package com.renvivel.appnav;

import com.renvivel.utility.BackgroundTask;

final class ServerModeSaveTask extends BackgroundTask {

    @Override
    protected Object doInBackground(Object o) {
        return saveServerMode((Void) o);
    }

    protected Boolean saveServerMode(Void ignore) {
        boolean b = false;
        try {
            String aaTempSaved = Globals.pendingServerMode;
            Globals.getAppPreferences().edit()
                    .putString("BC_Server_Mode", aaTempSaved)
                    .commit();
            Globals.serverMode = Globals.pendingServerMode;
            b = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return b;
    }
}
