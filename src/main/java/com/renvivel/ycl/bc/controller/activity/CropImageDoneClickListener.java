/*
 * Done button of the crop screen: each click builds a new CropImageFinishRunnable for the activity
 * and runs it at once on the click's thread.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.view.View;

class CropImageDoneClickListener implements View.OnClickListener {
    final CropImageActivity activity;

    CropImageDoneClickListener(CropImageActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        new CropImageFinishRunnable(activity).run();
    }
}
