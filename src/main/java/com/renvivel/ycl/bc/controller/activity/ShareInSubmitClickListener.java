/*
 * Click handler that starts the post submission directly, without the circle-picker check that
 * ConfirmClickListener does.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.view.View;

class ShareInSubmitClickListener implements View.OnClickListener {
    final ShareInActivity activity;

    ShareInSubmitClickListener(ShareInActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.activity.submitPost();
    }
}
