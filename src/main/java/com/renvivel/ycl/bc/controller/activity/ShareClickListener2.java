package com.renvivel.ycl.bc.controller.activity;

import android.view.View;

class ShareClickListener2 implements View.OnClickListener {
    final ShareInActivity activity;

    ShareClickListener2(ShareInActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Submits directly, without the circle picker check that ConfirmClickListener applies.
        this.activity.submitPost();
    }
}
