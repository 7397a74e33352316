package com.torletro.youcammakeup;

import android.app.Activity;
import android.content.Intent;

/**
 * Opens the makeup app: its release build when installed, else its beta build.
 */
public final class MakeupLauncher {
    private MakeupLauncher() {
    }

    /**
     * The launch intent of the installed makeup app; null when neither build is installed.
     */
    public static Intent createIntent(final Activity activity) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage("com.torletro.youcammakeup");
        if (intent == null) {
            intent = activity.getPackageManager().getLaunchIntentForPackage("com.torletro.youcammakeupbeta");
        }
        return intent;
    }
}
