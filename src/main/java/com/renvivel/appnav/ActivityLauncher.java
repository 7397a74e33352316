package com.renvivel.appnav;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Fluent launch of one screen: from(context).setTarget(SomeActivity.class), extras through
 * getIntent(), then start() or startForResult(activity, requestCode).
 */
public class ActivityLauncher {

    private final Context context;
    private final Intent intent = new Intent();

    private ActivityLauncher(Context context) {
        this.context = context;
    }

    public static ActivityLauncher from(Context context) {
        return new ActivityLauncher(context);
    }

    public ActivityLauncher setTarget(Class<? extends Activity> target) {
        intent.setClass(context, target);
        return this;
    }

    public Intent getIntent() {
        return intent;
    }

    /**
     * A context that is not an Activity starts the screen in a new task.
     */
    public void start() {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public void startForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }
}
