// Stand-in for the heads-up notification library (com.mingle.headsUp.HeadsUpManager). The library
// floats the notification over the screen; this replacement posts it as a normal notification through
// NotificationManager, under the same id.
package com.mingle.headsUp;

import android.app.NotificationManager;
import android.content.Context;

public class HeadsUpManager {
    private static HeadsUpManager instance;

    private final NotificationManager notificationManager;

    private HeadsUpManager(Context context) {
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static synchronized HeadsUpManager getInstant(Context context) {
        if (instance == null) {
            instance = new HeadsUpManager(context.getApplicationContext());
        }
        return instance;
    }

    public void notify(int code, HeadsUp headsUp) {
        notificationManager.notify(code, headsUp.getNotification());
    }
}
