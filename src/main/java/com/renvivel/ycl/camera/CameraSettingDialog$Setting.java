package com.renvivel.ycl.camera;

/**
 * Kinds of change reported to CameraSettingListener; filter clicks are handled inside the dialog.
 */
public enum CameraSettingDialog$Setting {
    FLASH, FACING, FILTER
}
