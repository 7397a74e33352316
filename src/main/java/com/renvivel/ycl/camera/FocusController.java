/*
 * Turns a tap on the camera preview into focus and metering areas for the android.hardware.Camera
 * API. onTouch handles only finger-down and ignores the tap while CameraActivity's live flag is
 * set. focusAt maps the point into sensor axes using rotation and mirrored and builds a square of
 * halfSize around it. applyFocus then scales that square to the camera's area space, sets
 * parameters and starts autofocus. setCamera must be called first.
 */
package com.renvivel.ycl.camera;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;
import android.view.MotionEvent;
import android.view.View;

import com.renvivel.utility.DebugLog;
import com.renvivel.appnav.R;
import com.renvivel.ycl.activity.CameraActivity;

import java.util.ArrayList;
import java.util.List;

public class FocusController implements Camera.AutoFocusCallback {
    private boolean touchInitiated;
    private FocusAreaView focusAreaView;
    private int rotation;
    private boolean touchEnabled;
    private boolean focusRequested;
    private boolean mirrored;
    private long lastFocusTime;
    private final Rect focusRect;
    private final Rect meteringRect;
    /**
     * Holds one Camera.Area with weight 1000, built on meteringRect at construction. applyFocus
     * rewrites meteringRect before handing this list to the camera.
     */
    private final List<Camera.Area> focusAreas;
    private boolean hasFocusSupport;
    private boolean hasMeteringSupport;
    private float halfSize;
    private Camera camera;
    private CameraStateListener listener;

    public FocusController(Context context, FocusAreaView cameraFocusView) {
        this.focusAreas = new ArrayList();
        this.focusRect = new Rect();
        this.meteringRect = new Rect();
        this.touchEnabled = false;
        this.focusRequested = false;
        this.mirrored = false;
        this.hasFocusSupport = false;
        this.hasMeteringSupport = false;
        this.touchInitiated = false;
        this.lastFocusTime = 0L;

        this.focusAreaView = cameraFocusView;
        this.halfSize = context.getResources().getDimensionPixelSize(R.dimen.focus_area_extend_half_width_height);
        this.focusAreas.add(new Camera.Area(this.meteringRect, 1000));
    }

    public void setCamera(Camera camera) {
        this.camera = camera;
        if (camera != null) {
            this.hasFocusSupport = CameraUtils.isFocusAreaSupported(camera);
            this.hasMeteringSupport = CameraUtils.isMeteringAreaSupported(camera);
        } else {
            this.hasFocusSupport = false;
            this.hasMeteringSupport = false;
        }
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public void setMirrored(boolean mirrored) {
        this.mirrored = mirrored;
    }

    /**
     * Clamps target into [min, max]. With min 0 and max 479, 520 gives 479 and -30 gives 0.
     */
    private int clampValue(int min, int max, int target) {
        if (target <= max) {
            if (target < min) max = min;
            else max = target;
        }
        return max;
    }

    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The tap is ignored when the live flag is already set; otherwise the flag is set
                // here.
                if (!CameraActivity.compareAndSetLiveFlag(false, true)) {
                    break;
                }
                if (this.hasFocusSupport || this.hasMeteringSupport) {
                    this.focusAt(view, event.getX(), event.getY(), false);
                    break;
                }
                if (this.touchEnabled) {
                    if (this.focusRequested) {
                        if (this.listener != null) {
                            this.listener.onFocusReset();
                        }
                        break;
                    }
                    if (this.listener == null) {
                        break;
                    }
                    this.listener.onFocusRequested();
                } else {
                    CameraActivity.setLiveFlag(false);
                }
                break;
        }

        return true;
    }

    protected void focusAt(View view, float x, float y, boolean touchInitiated) {
        this.touchInitiated = touchInitiated;

        int swap, width = view.getWidth(), height = view.getHeight();

        this.focusAreaView.setFocusCenter(x, y);

        // Maps the tap into sensor axes. For 90 only x flips; for 180 the axes swap with flips;
        // for 270 only y flips; any other value swaps the axes and the dimensions.
        if (this.rotation == 90) {
            x = view.getWidth() - 1 - x;
        } else if (this.rotation == 180) {
            float newY = view.getWidth() - 1 - x;
            x = view.getHeight() - 1 - y;
            y = newY;
            swap = width;
            width = height;
            height = swap;

        } else if (this.rotation == 270) {
            y = view.getHeight() - 1 - y;
        } else {
            swap = height;
            height = width;
            width = swap;

            float swapY = y;
            y = x;
            x = swapY;
        }

        if (!this.mirrored) y = height - y;

        // The rect uses y for left and right and x for top and bottom. Example: rotation 0, a
        // 1080x1920 view, a tap at (540, 960) and a half size of 100. The axes swap to x 960, y
        // 540 within 1920x1080, and y flips to 540, giving (440, 860, 640, 1060).
        this.focusRect.set(clampValue(0, height - 1, (int) (y - this.halfSize)), clampValue(0, width - 1, (int) (x - this.halfSize)), clampValue(0, height - 1, (int) (y + this.halfSize)), clampValue(0, width - 1, (int) (x + this.halfSize)));

        // Height is passed first, so applyFocus's width bounds the rect's left and right.
        this.applyFocus(height, width);
    }

    private void applyFocus(int width, int height) {
        Camera.Parameters parameters;
        try {
            // If the parameters can't be read, the live flag is released and nothing else happens.
            parameters = this.camera.getParameters();
        } catch (Exception e) {
            DebugLog.e("CameraTouchFocusListener", "", e);
            CameraActivity.setLiveFlag(false);
            return;
        }

        boolean hasFocus = parameters.getMaxNumFocusAreas() > 0;
        boolean hasMetering = parameters.getMaxNumMeteringAreas() > 0;

        if (this.touchInitiated && !this.isAutoFocusAllowed())
            hasMetering = false;

        if (hasFocus || hasMetering) {
            // Maps pixels to the -1000..1000 area range. Continuing the example, width 1080 and
            // height 1920 turn (440, 860, 640, 1060) into (-186, -105, 185, 104).
            this.meteringRect.set(this.focusRect.left * 2000 / width - 1000, this.focusRect.top * 2000 / height - 1000, this.focusRect.right * 2000 / width - 1000, this.focusRect.bottom * 2000 / height - 1000);

            if (hasFocus) parameters.setFocusAreas(this.focusAreas);
            if (hasMetering) parameters.setMeteringAreas(this.focusAreas);

            if (hasFocus || hasMetering) {
                this.lastFocusTime = System.currentTimeMillis();
                CameraUtils.setParameters(this.camera, parameters);
            }

            // A pending touch-mode request stops here once parameters are set. It shows no
            // indicator and starts no autofocus; the listener gets onFocusPending.
            if (this.touchEnabled && this.focusRequested && !this.touchInitiated) {
                if (this.listener != null) {
                    this.listener.onFocusPending();
                }
                return;
            }

            if (!this.touchInitiated)
                this.focusAreaView.showFocus();


            // Metering-only cameras skip autofocus and report success at once. A failing autoFocus
            // call reports failure through the same callback.
            if (hasMetering && !hasFocus)
                this.onAutoFocus(true, this.camera);
            else
                try {
                    this.camera.autoFocus(this);
                } catch (Exception e) {
                    this.onAutoFocus(false, this.camera);
                }
        }
    }

    private boolean isAutoFocusAllowed() {
        return true;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        DebugLog.e("onAutoFocus", String.valueOf(success));
        this.focusAreaView.showResult(success);
        // In touch mode, a result not started by the caller goes to the listener and the live flag
        // stays set; otherwise the flag is released.
        if (this.touchEnabled && !this.touchInitiated) {
            if (this.listener != null) {
                this.listener.onFocusRequested();
            }
        } else {
            CameraActivity.setLiveFlag(false);
        }
    }

    public void setListener(CameraStateListener listener) {
        this.listener = listener;
    }
}
