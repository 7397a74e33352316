package com.renvivel.ycl.camera;

import com.renvivel.ycl.camera.CameraSettingDialog.Setting;

/** Listener notified when a camera setting changes. */
public interface CameraSettingListener {
    /**
     * setting may be null when the clicked view matched no known button.
     */
    public void onSettingChanged(Setting setting);
}
