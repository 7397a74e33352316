/*
 * Click listener bound to a BaseActivity: any click opens the developer screen through
 * ActivityLauncher2, passing the activity as the Context.
 */
package com.renvivel.appnav;

import android.content.Context;
import android.view.View;

class ActivityClickListener implements View.OnClickListener {
    final BaseActivity activity;

    ActivityClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActivityLauncher2.openDeveloper((Context) this.activity);
    }
}
