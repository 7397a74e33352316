/*
 * Shows a camera settings panel with flash, camera-facing and smooth-filter buttons. It reports
 * flash and facing taps to a CameraSettingListener and keeps the flash, grid and filter state in
 * fields. When persistable is set, the grid and smooth-filter flags are read from SharedPrefs and
 * written back to them. The low-end device flag is computed once when the class loads and again in
 * each constructor.
 */
package com.renvivel.ycl.camera;

import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.renvivel.appnav.BaseActivity;
import com.renvivel.appnav.Globals;
import com.renvivel.appnav.R;
import com.renvivel.ycl.utility.SharedPrefs;

import widgets.dialogs.BaseDialog;

public final class CameraSettingDialog extends BaseDialog {

    CameraSettingListener listener;

    TextView flashButton, facingButton, filterButton;

    boolean flashOn;
    boolean flashEnabled;
    boolean gridEnabled = false;
    boolean smoothFilterOn = true;
    private final com.pf.common.utility.Throttler cameraHelper;
    final boolean persistable;

    private static boolean useLowEnd;
    static {
        loadCameraFlags();
    }
    /**
     * If performance has not been determined yet, the device is detected and counted as low-end
     * when its capability is at most 1500000. Otherwise the stored frame rate decides, using the
     * grid rate when the grid is on; for example, a stored rate of 12 gives low-end.
     */
    private static void loadCameraFlags() {
        boolean determined = SharedPrefs.isPerformanceDetermined();
        float vals = SharedPrefs.isGridEnabled()? SharedPrefs.getGridFrameRate() : SharedPrefs.getFrameRate();
        //if determined, then use stored value, otherwise re-determine again
        if (!determined) {
            Globals.detectDeviceCapability();
            useLowEnd = Globals.getDeviceCapability().intValue() > 1500000? false : true;
        } else {
            useLowEnd = vals < 15.0f;
        }
    }

    private static boolean isFullscreen(Window w) {
        // A nonzero bitwise AND means FLAG_FULLSCREEN is set on the activity window, and the
        // dialog is created to match.
        return (w.getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) > 0;
    }

    public CameraSettingDialog(final BaseActivity activity, final boolean persistable) {
        super(activity, isFullscreen(activity.getWindow()));
        cameraHelper = activity.getThrottler();
        this.persistable = persistable;
        loadCameraFlags();

        // Stored values are loaded and then written straight back, so SharedPrefs holds explicit
        // values for both flags from then on.
        if (persistable) {
            loadSettings();
            saveSettings();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.camera_setting_preview;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View contentView = getContentView();
        // A tap anywhere on the background dismisses the dialog.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        flashButton = (TextView) contentView.findViewById(R.id.cameraFlashBtn);
        facingButton = (TextView) contentView.findViewById(R.id.cameraFacingBtn);
        filterButton = (TextView) contentView.findViewById(R.id.cameraFilterBtn);

        if (Camera.getNumberOfCameras() == 1) {
            facingButton.setEnabled(false);
        }

        final View.OnClickListener l =
                cameraHelper.throttle(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Taps do nothing while no listener is set; this includes the filter
                        // button, even though it never notifies the listener. A flash tap notifies
                        // the listener before it flips the local flash state.
                        CameraSettingListener listener = CameraSettingDialog.this.listener;
                        if (listener != null) {
                            if (v == flashButton) {
                                listener.onSettingChanged(CameraSettingDialog.Setting.FLASH);
                                setFlashOn(!flashOn);
                            } else if (v == facingButton) {
                                listener.onSettingChanged(CameraSettingDialog.Setting.FACING);
                            } else if (v == filterButton) {
                                setSmoothFilterOn(!smoothFilterOn);
                            }
                        }
                    }
                });

        flashButton.setOnClickListener(l);
        facingButton.setOnClickListener(l);
        filterButton.setOnClickListener(l);

        // Brings the views in line with the fields. refreshFlashButton runs after setFlashOn, so
        // its text wins: the turn-off label shows only when flash is both enabled and on.
        setFlashOn(flashOn);
        refreshFlashButton();
        setGridEnabled(gridEnabled);
        setSmoothFilterOn(smoothFilterOn);
    }

    @Override
    public void setOnKeyListener(DialogInterface.OnKeyListener onKeyListener) {
        // Key listeners are rejected on this dialog.
        throw new UnsupportedOperationException();
    }

    private void loadSettings() {
        gridEnabled = SharedPrefs.isGridEnabled();
        smoothFilterOn = SharedPrefs.isSmoothFilterOn();
    }

    final void saveSettings() {
        SharedPrefs.setGridEnabled(gridEnabled);
        SharedPrefs.setSmoothFilterOn(smoothFilterOn);
    }

    public void setFlashEnabled(boolean enabled) {
        flashEnabled = enabled;
        refreshFlashButton();
    }

    final void turnOffFlash() {
        setFlashOn(false);
    }

    /**
     * Dereferences flashButton without a null check, so it must only be called after onCreate.
     * setFlashEnabled is different: refreshFlashButton checks for null first.
     */
    final void setFlashOn(boolean on) {
        flashOn = on;
        flashButton.setSelected(on);
        flashButton.setText(on ? R.string.ycl_camera_setting_flash_turn_off : R.string.ycl_camera_setting_flash_turn_on);
    }

    private void refreshFlashButton() {
        if (flashButton != null) {
            flashButton.setEnabled(flashEnabled);
            flashButton.setText(flashEnabled && flashOn ? R.string.ycl_camera_setting_flash_turn_off : R.string.ycl_camera_setting_flash_turn_on);
            flashButton.setTextColor(getContext().getResources().getColor(flashEnabled ? R.color.ycl_camera_flash_image_on : R.color.ycl_camera_flash_image_off));
            Drawable flashIcon = getContext().getResources().getDrawable(R.drawable.ycl_live_flash_s);
            flashIcon.setColorFilter(getContext().getResources().getColor(flashEnabled ? R.color.ycl_camera_flash_image_on : R.color.ycl_camera_flash_image_off), PorterDuff.Mode.MULTIPLY);
            flashButton.setCompoundDrawablesWithIntrinsicBounds(flashIcon, null, null, null);
        }
    }

    /**
     * Returns the current smooth-filter state.
     */
    public boolean inflateContent() {
        return smoothFilterOn;
    }

    /**
     * Changes only the field and the button; the value reaches SharedPrefs only through a later
     * saveSettings call.
     */
    final void setSmoothFilterOn(boolean on) {
        smoothFilterOn = on;
        filterButton.setSelected(on);
        filterButton.setText(on ? R.string.ycl_camera_setting_smooth_filter_turn_off : R.string.ycl_camera_setting_smooth_filter_turn_on);
        filterButton.setCompoundDrawablesWithIntrinsicBounds(on ? R.drawable.ycl_live_makeup_s : R.drawable.ycl_live_makeup_n, 0, 0, 0);
    }

    public boolean isGridEnabled() {
        return gridEnabled;
    }

    public void setGridEnabled(boolean enabled) {
        gridEnabled = enabled;
        // Grid changes are saved right away, which also writes the current smooth-filter value.
        if (persistable) {
            saveSettings();
        }
    }


    public void setListener(final CameraSettingListener listener) {
        this.listener = listener;
    }

    public enum Setting {
        FLASH, FACING, FILTER
    }
}
