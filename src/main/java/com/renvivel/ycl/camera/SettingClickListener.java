/*
 * Shared click handler for the setting dialog's flash, facing and filter buttons. It flips the
 * matching dialog state, saves settings when persistable, then notifies the listener.
 */
package com.renvivel.ycl.camera;

import android.view.View;

import com.renvivel.ycl.camera.CameraSettingDialog.Setting;

class SettingClickListener implements View.OnClickListener {
    final CameraSettingDialog dialog;

    SettingClickListener(CameraSettingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Setting setting = null;
        if (v == dialog.flashButton) {
            setting = Setting.FLASH;
            // Flash toggles only while flash is enabled, but settings are still saved and the
            // listener is still notified.
            if (dialog.flashEnabled) dialog.setFlashOn(!dialog.flashOn);
        } else if (v == dialog.facingButton) {
            setting = Setting.FACING;
            dialog.setGridEnabled(!dialog.gridEnabled);
            dialog.turnOffFlash();
        } else if (v == dialog.filterButton) {
            setting = Setting.FILTER;
            dialog.setSmoothFilterOn(!dialog.smoothFilterOn);
        }
        // A view matching no button leaves setting null, and the listener gets null.
        if (dialog.persistable) dialog.saveSettings();
        if (dialog.listener != null) dialog.listener.onSettingChanged(setting);
    }
}
