/*
 * Scale gestures drive the camera zoom and a horizontal bar shows the level. setCamera reads the
 * zoom range first; maxZoom stays 0 for no camera, no zoom support or a failed read, and that
 * turns off both the gestures and the bar. A gesture starts only while the camera has zoom and
 * CameraActivity.compareAndSetLiveFlag(false, true) succeeds. Each scale step moves a float
 * accumulator, startZoom, and writes the rounded value to the camera when it changes. onScaleEnd
 * posts hideRunnable, and onScaleBegin cancels it.
 */
package com.renvivel.ycl.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.renvivel.ycl.activity.CameraActivity;

import com.pf.common.utility.Log;

/**
 * Pinch zoom of the camera: scale gestures step the camera's zoom and a bar shows the level
 * while zooming; the bar hides a second after the gesture ends.
 */
public class CameraZoomView extends View implements ScaleGestureDetector.OnScaleGestureListener {
    private static final long HIDE_DELAY_MILLIS = 1000L;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint levelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Runnable hideRunnable = new HideZoomRunnable(this);
    private Camera camera;
    private int maxZoom;
    private int zoom;
    private float startZoom;
    boolean zooming;
    private boolean visible;

    public CameraZoomView(Context context) {
        this(context, null);
    }

    public CameraZoomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(Color.argb(128, 255, 255, 255));
        trackPaint.setStrokeWidth(4f);
        levelPaint.setColor(Color.WHITE);
        levelPaint.setStrokeWidth(8f);
    }

    /**
     * A camera without zoom support, or none, turns zooming off.
     */
    public void setCamera(Camera camera) {
        this.camera = camera;
        // Reset before the read, so a failing getParameters leaves zoom off rather than keeping
        // the previous camera's range.
        maxZoom = 0;
        zoom = 0;
        if (camera != null) {
            try {
                final Camera.Parameters parameters = camera.getParameters();
                if (parameters.isZoomSupported()) {
                    maxZoom = parameters.getMaxZoom();
                    zoom = parameters.getZoom();
                }
            } catch (Exception e) {
                Log.error("CameraZoomView", "setCamera", e);
            }
        }
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        if (camera == null || maxZoom <= 0 || !CameraActivity.compareAndSetLiveFlag(false, true)) {
            return false;
        }
        // A hide still pending from the previous gesture would otherwise hide the bar in the
        // middle of this one.
        removeCallbacks(hideRunnable);
        zooming = true;
        // The accumulator starts at the applied level, so several small steps can add up to a
        // whole zoom step before rounding.
        startZoom = zoom;
        setVisible(true);
        invalidate();
        return true;
    }

    /**
     * Doubling the finger span moves the zoom by the whole range.
     */
    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        if (!zooming) {
            return false;
        }
        // A previous span of 0 yields a ratio of 1, which means no change and no division by zero.
        final float span = detector.getPreviousSpan() > 0 ? detector.getCurrentSpan() / detector.getPreviousSpan() : 1f;
        // With maxZoom 30 and startZoom 10, a ratio of 1.1 adds 0.1 * 30 = 3, giving 13. The
        // result is clamped to [0, maxZoom].
        startZoom = Math.max(0, Math.min(maxZoom, startZoom + (span - 1f) * maxZoom));
        final int next = Math.round(startZoom);
        if (next != zoom) {
            try {
                final Camera.Parameters parameters = camera.getParameters();
                parameters.setZoom(next);
                camera.setParameters(parameters);
                // zoom is updated only after the camera accepts the value, so a refused value is
                // tried again on the next step.
                zoom = next;
            } catch (Exception e) {
                Log.error("CameraZoomView", "onScale", e);
            }
            invalidate();
        }
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        postDelayed(hideRunnable, HIDE_DELAY_MILLIS);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!visible || maxZoom <= 0) {
            return;
        }
        final float y = getHeight() / 2f;
        final float left = getWidth() * 0.2f;
        final float right = getWidth() * 0.8f;
        canvas.drawLine(left, y, right, y, trackPaint);
        // With width 1000 the track runs from 200 to 800; zoom 15 of 30 ends the level line at
        // 500.
        canvas.drawLine(left, y, left + (right - left) * zoom / maxZoom, y, levelPaint);
    }
}
