/*
 * Click handler that closes the camera activity's user control window when one exists, and does
 * nothing when the field is null.
 */
package com.renvivel.ycl.activity;

import android.view.View;

class CameraDismissListener implements View.OnClickListener {
    final CameraActivity activity;

    CameraDismissListener(CameraActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        if (activity.userControlWindow != null) {
            activity.userControlWindow.dismiss();
        }
    }
}
