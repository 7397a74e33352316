/*
 * Drives video recording from the camera screen. It wires the record and pause buttons, runs a
 * countdown before recording starts, and turns RecordingCtrl's status into which button is
 * visible. start() must run before any UI method, because it binds the views and builds the
 * visibility groups those methods use. It finishes the activity when camera, storage or audio
 * permission is missing. Recorder errors reach errorListener through RecordingErrorForwarder, and
 * the filter, mirror and frame-consumer calls delegate to RecordingCtrl.
 */
package com.renvivel.ycl.camera;

import android.content.Intent;
import android.hardware.Camera;
import android.view.View;
import android.widget.TextView;

import com.torletro.clgpuimage.Frame;
import com.torletro.clgpuimage.FrameConsumer;
import com.renvivel.appnav.ActivityLauncher2;
import com.renvivel.appnav.Globals;
import com.renvivel.appnav.R;
import com.renvivel.utility.PermissionHelper;
import com.renvivel.ycl.activity.CameraActivity;
import com.renvivel.ycl.bc.controller.activity.MainActivity;
import com.renvivel.ycl.masteraccess.Exporter;
import com.renvivel.ycl.video.EncoderConfigBuilder;
import com.renvivel.ycl.video.LiveRecordingFilter;
import com.renvivel.ycl.video.RecordingCtrl;
import com.renvivel.ycl.video.RecordingCtrl.Status;
import com.pf.common.utility.Log;
import com.pf.common.utility.VisibilityGroup;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/** Handles the video recording controls of the camera. */
final class CameraRecordingHelper {
    final CameraController cameraController;
    private final RecordingCtrl recordingCtrl;
    private View pauseButton;
    View recordButton;
    TextView durationText;

    /**
     * The countdown currently running before recording, or null when there is none or after
     * cancelCountdown.
     */
    private CountdownTimer countdown;

    /**
     * Eight groups, each wrapping only the record button or only the pause button. They are
     * created in createVisibilityHelpers and stay null until start() runs.
     */
    private VisibilityGroup idleRecordVisibility, idlePauseVisibility, resumedRecordVisibility,
            resumedPauseVisibility, pausedRecordVisibility, pausedPauseVisibility,
            stoppedRecordVisibility, stoppedPauseVisibility;
    /**
     * The last whole second shown in durationText. Starting at -1 makes the first updateDuration
     * call, even for 0 ms, write the text.
     */
    private long lastSecond;
    RecordingErrorListener errorListener;
    boolean countdownFinished;

    CameraRecordingHelper(CameraController cameraController) {
        this.cameraController = cameraController;
        this.recordingCtrl = new RecordingCtrl();
        this.lastSecond = -1;
        // A no-op default lets RecordingErrorForwarder call errorListener without a null check.
        this.errorListener = RecordingErrorListener.NO_OP;
    }

    /**
     * Order matters here. Views must be bound before the visibility groups wrap them, and
     * ensurePermissions may call showIdleUi, which uses those groups.
     */
    public void start() {
        prepareRecording();
        bindViews();
        createVisibilityHelpers();
        ensurePermissions();
    }

    private void prepareRecording() {
        recordingCtrl.setListener(new RecordingErrorForwarder(this));
        // If the output folder check fails, the camera controller is reset, but the rest of
        // start() still runs.
        if (!Exporter.checkFolder(null, new File(Exporter.getOutputFolderPath()))) cameraController.resetCamera();
    }

    private void updateDuration(long millis) {
        final long second = TimeUnit.MILLISECONDS.toSeconds(millis);
        // Only update once per second
        if (lastSecond != second) {
            lastSecond = second;
            final String text = CameraUtils.formatDuration(millis);
            // The text is formatted on the calling thread; only the view update is posted to the
            // UI thread.
            Globals.runOnUiThread(new UpdateDurationRunnable(this, text));
        }
    }

    final void startCountdown() {
        // 3 and 1 are passed as the starting count and decrement. RecordingCountdown toggles
        // recording when it finishes.
        countdown = new RecordingCountdown(this, 3, 1);
        countdown.start();
    }

    private void cancelCountdown() {
        if (countdown != null) {
            countdown.stop();
            countdown = null;
        }
    }

    private void bindViews() {
        durationText = (TextView) cameraController.findChildView(R.id.videoRecordingDurationText);
        recordButton = cameraController.findChildView(R.id.videoRecBtn);
        recordButton.setOnClickListener(new RecordButtonClickListener(this));
        pauseButton = cameraController.findChildView(R.id.videoRecPauseBtn);
        pauseButton.setOnClickListener(new PauseButtonClickListener(this));
    }

    public void performRecordClick() {
        recordButton.performClick();
    }

    public void resetRecordingUi() {
        cancelCountdown();
        cameraController.showHint("");
    }

    /**
     * Starts, pauses or resumes through toggleStatus, then updates the buttons from the status
     * RecordingCtrl reports afterward.
     */
    public void onRecordToggle() {
        updateStatusUi(toggleStatus());
    }

    public void onPauseToggle() {
        updateStatusUi(pauseStatus());
    }

    /**
     * After the recorder is released, the idle layout is applied on top of the STOP layout.
     */
    public void onStopRecording() {
        updateStatusUi(stopStatus());
        showIdleUi();
    }

    public void setErrorListener(RecordingErrorListener listener) {
        this.errorListener = listener;
    }

    public boolean isCountdownFinished() {
        return countdownFinished;
    }

    private ArrayList requiredPermissions() {
        ArrayList permissions = new ArrayList();
        permissions.add("android.permission.CAMERA");
        permissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
        permissions.add("android.permission.RECORD_AUDIO");
        return permissions;
    }

    private boolean hasPermissions() {
        return PermissionHelper.hasPermissions(cameraController.activity, requiredPermissions());
    }

    private void requestPermissions() {
        // The current intent is copied with START_AS_VIDEO added and passed to the permission
        // request along with CameraActivity and MainActivity. This activity finishes right after.
        Intent intent = new Intent(cameraController.activity.getIntent());
        intent.putExtra("START_AS_VIDEO", true);
        ActivityLauncher2.requestPermissions(cameraController.activity,
                cameraController.activity.getString(R.string.permission_microphone_fail),
                requiredPermissions(), null, CameraActivity.class, MainActivity.class, intent);
        cameraController.activity.finish();
    }

    public void ensurePermissions() {
        // The idle controls appear only when all three permissions are already granted.
        if (!hasPermissions()) {
            requestPermissions();
        } else {
            showIdleUi();
        }
    }

    private Status toggleStatus() {
        // A stopped or unknown recorder is reconfigured first, so a new recording starts with the
        // encoder config from applyConfig.
        if (getStatus() == Status.STOP || getStatus().isUnknown()) {
            reconfigure();
        }
        recordingCtrl.toggle();
        return getStatus();
    }

    private Status pauseStatus() {
        if (getStatus().isActive()) recordingCtrl.toggle();
        return getStatus();
    }

    private Status stopStatus() {
        recordingCtrl.release();
        return getStatus();
    }

    /**
     * Several groups wrap the same button; which group is used depends on the status branch in
     * updateVideoUi.
     */
    private void createVisibilityHelpers() {
        idleRecordVisibility = VisibilityGroup.of(recordButton);
        idlePauseVisibility = VisibilityGroup.of(pauseButton);
        resumedPauseVisibility = VisibilityGroup.of(pauseButton);
        resumedRecordVisibility = VisibilityGroup.of(recordButton);
        pausedRecordVisibility = VisibilityGroup.of(recordButton);
        pausedPauseVisibility = VisibilityGroup.of(pauseButton);
        stoppedRecordVisibility = VisibilityGroup.of(recordButton);
        stoppedPauseVisibility = VisibilityGroup.of(pauseButton);
    }

    private void showIdleUi() {
        idleRecordVisibility.setVisibility(View.VISIBLE);
        idlePauseVisibility.setVisibility(View.INVISIBLE);
        // Writes the 0 ms duration unless second 0 is already shown.
        updateDuration(0);
        // UNKNOWN falls into updateVideoUi's default branch, which changes no view and only logs.
        updateStatusUi(Status.UNKNOWN);
    }

    private void updateStatusUi(Status status) {
        updateVideoUi(status);
    }

    private void updateVideoUi(Status status) {
        // RESUME and START show pause and hide record, while PAUSE and STOP show record and hide
        // pause.
        switch (status) {
            case RESUME:
            case START:
                resumedPauseVisibility.setVisibility(View.VISIBLE);
                resumedRecordVisibility.setVisibility(View.INVISIBLE);
                break;
            case PAUSE:
                pausedRecordVisibility.setVisibility(View.VISIBLE);
                pausedPauseVisibility.setVisibility(View.INVISIBLE);
                break;
            case STOP:
                stoppedRecordVisibility.setVisibility(View.VISIBLE);
                stoppedPauseVisibility.setVisibility(View.INVISIBLE);
                break;
            default:
                Log.error("CameraCtrl", "[updateVideoUI] status=" + status);
                break;
        }
    }

    public LiveRecordingFilter getFilter() {
        return recordingCtrl.getFilter();
    }

    public void setMirror(boolean mirror) {
        recordingCtrl.setMirror(mirror);
    }

    public void onPreviewStarted() {
        recordingCtrl.onPreviewStarted();
    }

    public boolean isAudioEncoding() {
        return recordingCtrl.isAudioEncoding();
    }

    public FrameConsumer<? super Frame> getFrameConsumer() {
        return recordingCtrl.getFrameConsumer();
    }

    public Status getStatus() {
        return recordingCtrl.getStatus();
    }

    public void reconfigure() {
        recordingCtrl.stop();
        // Preview settings are only logged, and only when present; the encoder config does not
        // read them.
        if (cameraController.previewConfig != null) {
            Log.debug("CameraCtrl", "w:" + cameraController.previewConfig.size.width);
            Log.debug("CameraCtrl", "h:" + cameraController.previewConfig.size.height);
            Log.debug("CameraCtrl", "fps:" + cameraController.previewConfig.fps);
            Log.debug("CameraCtrl", "bitrate:" + cameraController.previewConfig.bitrate);
        }
        applyConfig();
    }

    /**
     * The encoder gets a fixed 640 by 368 size, rotation 90 and bit rates 500000 and 64000, and
     * writes to the controller's streamUrl. Only mirroring depends on the camera.
     */
    private void applyConfig() {
        // The encoder is mirrored only for the front camera.
        final boolean mirrored = CameraUtils.getCameraFacing(cameraController.cameraId) == Camera.CameraInfo.CAMERA_FACING_FRONT;
        recordingCtrl.setConfig(
                new EncoderConfigBuilder().setOutputPath(cameraController.streamUrl)
                        .setVideoSize(640, 360+8)
                        .setRotation(90)
                        .setMirrored(mirrored)
                        .setBitRates(500 * 1000, 64 * 1000)
                        .build());
    }

    public void resetRecorder() {
        recordingCtrl.resetStatus();
    }

    public void stopRecorder() {
        recordingCtrl.stop();
    }

    public VisibilityGroup getControlViews() {
        return VisibilityGroup.of(recordButton, pauseButton);
    }

}
