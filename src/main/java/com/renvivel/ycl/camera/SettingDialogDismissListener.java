/*
 * Click handler that dismisses the camera setting dialog, whichever view it is attached to.
 */
package com.renvivel.ycl.camera;

import android.view.View;

class SettingDialogDismissListener implements View.OnClickListener {
    final CameraSettingDialog dialog;

    SettingDialogDismissListener(CameraSettingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
