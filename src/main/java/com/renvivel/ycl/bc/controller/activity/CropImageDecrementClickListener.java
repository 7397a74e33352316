/*
 * Shows the previous image by decrementing currentIndex before calling showImageAt, so the field
 * and the displayed image stay in step.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.view.View;

class CropImageDecrementClickListener implements View.OnClickListener {
    final CropImageActivity activity;

    CropImageDecrementClickListener(CropImageActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.showImageAt(--activity.currentIndex);
    }
}
