/*
 * A click listener whose clicks are consumed with no effect; the stored activity is never read.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.view.View;

class UserNoOpClickListener implements View.OnClickListener {
    final UserActivity activity;

    UserNoOpClickListener(UserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}
