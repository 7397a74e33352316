/*
 * Drives a live camera preview drawn through a GPU image view. It wires views and listeners, opens
 * and configures an android.hardware.Camera, hands preview frames to a makeup session helper, and
 * tears the camera down again. The host must call initialize before onStart, onResume and
 * onDestroy, because those use the views, receiver and helpers created there. The camera opens
 * only when three flags agree: resumed and started, set in onResume, and surfaceReady, set by the
 * surface callbacks. Preview statistics and zoom go to a main-looper handler as numbered messages,
 * while effect work is queued onto the GL view's render thread.
 */
package com.renvivel.ycl.camera;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Display;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.torletro.clgpuimage.RenderFramerateListener;
import com.torletro.clgpuimage.RenderTarget;
import com.torletro.clgpuimage.FilterGroup;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListenableFutureTask;
import com.google.common.util.concurrent.Runnables;
import com.renvivel.appnav.BaseActivity;
import com.renvivel.appnav.Globals;
import com.renvivel.appnav.R;
import com.renvivel.ycl.activity.CameraActivity;
import com.renvivel.ycl.kernelctrl.gpuimage.camera.GPUImageCameraView;
import com.renvivel.ycl.masteraccess.Exporter;
import com.renvivel.ycl.network.NetworkManager;
import com.renvivel.ycl.template.TemplateEffect;
import com.renvivel.ycl.template.UIDataType;
import com.renvivel.ycl.utility.AspectRatios;
import com.renvivel.ycl.utility.PackageUtils;
import com.renvivel.ycl.utility.SharedPrefs;
import com.renvivel.ycl.utility.ViewAnimationUtils;
import com.pf.common.PfCommon;
import com.pf.common.guava.FutureUtils;
import com.pf.common.utility.IoUtils;
import com.pf.common.utility.Log;
import com.pf.common.utility.ResourceUtils;
import com.pf.common.utility.ToggleState;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

public final class CameraController implements SurfaceHolder.Callback {
    /**
     * When set, configurePreview gives the session helper a square size built from the preview
     * height, before the 16:9 fit.
     */
    static boolean forceSquarePreview;
    /**
     * Generated once per class load, so every controller in the process shares the same value.
     */
    public static final UUID sessionId = UUID.randomUUID();
    static final AtomicBoolean startPending = new AtomicBoolean(false);
    static boolean debugEnabled = true;
    /**
     * Resolved once at class load from the exporter root; clearVideoDirectory deletes this path
     * recursively.
     */
    private static final String DIRECTORY_LIVE_VIDEO = Exporter.getRootPath() + File.separator + ".LiveVideo";

    /**
     * Set by configurePreview: true for a 640x480 preview or for a negative fps in the chosen
     * config.
     */
    boolean lowResPreview;
    /**
     * Chosen by configurePreview; its size also sets the preview callback dimensions in
     * startCamera and the info messages.
     */
    PreviewConfig previewConfig;
    RenderTarget renderTarget;
    FilterGroup filterGroup;
    private FocusAreaView focusAreaView;
    CameraZoomView zoomView;
    View gestureHintContent;
    TextView gestureHintText;
    private View topView;
    View cameraArea;
    CameraSettingDialog settingDialog;
    private Display display;
    private BroadcastReceiver screenReceiver;
    Camera camera;
    private FocusController focusController;
    int cameraId;
    /**
     * Set in startCamera from torch support; applySetting ignores FLASH while this is false.
     */
    boolean flashAvailable;
    /**
     * Tracks the torch state: startCamera resets it to false along with flash mode off, and each
     * successful FLASH toggle flips it.
     */
    private boolean flashOn;
    private TouchGestureHandler gestureController;
    private FlingGestureListener flingListener;
    SoundEffectPlayer overlay;
    private Runnable hintHider;
    /**
     * resumed and started are set in onResume; together with surfaceReady they gate startCamera
     * and surfaceCreated.
     */
    final AtomicBoolean resumed = new AtomicBoolean(false);
    private final AtomicBoolean started = new AtomicBoolean(false);
    /**
     * Set only by surfaceCreated when the controller is already resumed and started; cleared by
     * surfaceDestroyed.
     */
    final AtomicBoolean surfaceReady = new AtomicBoolean(false);
    /**
     * Facing preference: restored from the setting dialog's grid flag, passed to findCameraId as 0
     * or 1, then overwritten with the facing of the camera actually opened.
     */
    boolean backFacing = false;
    boolean filterEnabled = true;
    String streamUrl = "rtmps://live.example/live?token=YOUR_STREAM_TOKEN/android_test";
    final CameraRecordingHelper recordingHelper = new CameraRecordingHelper(this);
    boolean active = true;
    /**
     * One-shot task that runs after a successful startCamera and is then reset to a no-op;
     * onResume arms it with resumeTask so it runs once per resume.
     */
    private Runnable pendingRunnable = Runnables.doNothing();
    private final Runnable resumeTask = new PostToUiRunnable(this);
    final RenderFramerateListener renderCallback = new FpsListener(this);
    final BaseActivity activity;
    private final View rootView;
    final GPUImageCameraView glView;
    final PreviewLifecycle callbacks;
    private final boolean landscapeMode;
    private final Handler uiHandler;
    final LiveMakeupController sessionHelper;
    final CameraHandler stateHandler;

    public CameraController(final BaseActivity activity, final View rootView, final GPUImageCameraView glView,
                            final PreviewLifecycle callbacks, final boolean landscapeMode) {
        this.activity = activity;
        this.rootView = rootView;
        this.glView = glView;
        this.callbacks = callbacks;
        this.landscapeMode = landscapeMode;
        // Main-looper handler; BenchmarkMessageHandler receives the numbered preview-info and zoom
        // messages, which may be sent from any thread.
        this.uiHandler = new Handler(Looper.getMainLooper(), new BenchmarkMessageHandler(this));
        this.sessionHelper = new LiveMakeupController(this);
        this.stateHandler = new CameraHandler(this);
    }

    /**
     * Looks up children of the root view given at construction, cast to whatever view type the
     * caller expects.
     */
    public final <V extends View> V findChildView(final int n) {
        return this.rootView.findViewById(n);
    }

    Activity getActivity() {
        return this.activity;
    }

    GPUImageCameraView getGlView() {
        return this.glView;
    }

    final void resetCamera() {
        if (this.callbacks != null) {
            this.callbacks.onPreviewPause();
        }
        this.recordingHelper.stopRecorder();
        // Cleanup runs asynchronously, after the pause callback and the recorder stop.
        new PostCleanupTask(this).execute(new Void[0]);
    }

    public void initialize() {
        Log.error("CameraCtrl", "Create");
        // The display must be set before any camera start, because applyRotation and
        // applyDisplayOrientation read its rotation.
        this.display = this.activity.getWindowManager().getDefaultDisplay();
        this.overlay = new SoundEffectPlayer(this.activity);
        // Order matters: the fling listener must exist before bindViews builds the gesture
        // handler, and bindViews creates the dialog and focus controller that attachListeners,
        // restoreSettings and the session listener use.
        this.createListeners();
        this.bindViews();
        this.attachListeners();
        // The receiver is kept in a field so that onDestroy can unregister it.
        this.registerScreenReceiver();
        this.recordingHelper.start();
        this.restoreSettings();
        this.sessionHelper.setListener(this.focusController);
    }

    public void onStart() {
        Log.error("CameraCtrl", "Start");
        // Bitmaps load here, after initialize has bound the focus area view.
        this.focusAreaView.loadBitmaps();
    }

    public void onResume() {
        Log.error("CameraCtrl", "Resume");
        // Clearing the live flag lets onSettingClick open the dialog again.
        setCameraActivityFlag(false);
        this.setFocusEnabled(false);
        this.resumed.set(true);
        this.started.set(true);
        this.sessionHelper.registerSensor();
        // surfaceCreated ignores a surface that appears before resume, so surfaceReady may still
        // be false here. In that case the preview is hidden and the GL view's visibility is
        // cycled, and the camera start waits for surfaceCreated.
        if (this.surfaceReady.get()) {
            this.stateHandler.startCamera();
        } else {
            this.setPreviewVisible(false);
            this.glView.setVisibility(View.INVISIBLE);
            this.glView.setVisibility(View.VISIBLE);
        }
        final File file = new File(CameraController.DIRECTORY_LIVE_VIDEO);
        // The live-video state and folder are reset when the path is missing, is not a
        // directory, or the recorded state is invalid.
        if (!file.exists() || !file.isDirectory() || this.recordingHelper.getStatus().isUnknown()) {
            this.recordingHelper.resetRecorder();
            clearVideoDirectory();
        }
        // Armed after the checks, so the next successful startCamera runs resumeTask once.
        this.pendingRunnable = this.resumeTask;
    }

    public void onDestroy() {
        Log.error("CameraCtrl", "Destroy");
        this.stateHandler.quitHandler();
        // Undoes initialize: the receiver from registerScreenReceiver, the sound player, the
        // session helper and the top view's touch listener are released or detached.
        this.activity.unregisterReceiver(this.screenReceiver);
        this.overlay.release();
        this.sessionHelper.release();
        this.topView.setOnTouchListener(null);
        this.recordingHelper.stopRecorder();
    }

    public void setActive(final boolean active) {
        this.active = active;
    }

    public void setRecordingCallback(final RecordingErrorListener recordingCallback) {
        this.recordingHelper.setErrorListener(recordingCallback);
    }

    public void setFilterEnabled(final boolean b) {
        // Only forwards to the session helper's makeup flag; the filterEnabled field is set solely
        // by applySetting.
        this.sessionHelper.setMakeupEnabled(b);
    }

    public void applyTemplate(final String s) {
        final ApplyEffectCtrl applyEffectCtrl = new ApplyEffectCtrl(this.sessionHelper);
        // Smoothing is allowed even when the lookup returns EMPTY and nothing is queued.
        this.sessionHelper.setSmoothAllowed(true);
        final TemplateEffect b = UIDataType.getInstance().getTemplate(s);
        if (b != TemplateEffect.EMPTY) {
            // The built effect runs on the render thread via runWithCallback, and
            // CameraFutureCallback receives the future's outcome.
            FutureUtils.addCallback(this.runWithCallback(applyEffectCtrl.featureForLook(b).build()), new CameraFutureCallback(this));
        }
    }

    /**
     * Returns true to consume the event. Volume up, volume down and camera are always consumed;
     * back only in video mode. The event itself is not inspected.
     */
    public boolean handleKeyEvent(final int n, final KeyEvent keyEvent) {
        return n == KeyEvent.KEYCODE_VOLUME_UP || n == KeyEvent.KEYCODE_VOLUME_DOWN || n == KeyEvent.KEYCODE_CAMERA || (n == KeyEvent.KEYCODE_BACK && isVideoMode());
    }

    public boolean isRecording() {
        return this.recordingHelper.getStatus().isActive();
    }

    @Override
    public void surfaceCreated(final SurfaceHolder surfaceHolder) {
        Log.error("CameraCtrl", "surfaceCreated");
        if (this.resumed.get() && this.started.get()) {
            // The surface counts as ready only after resume; a surface created earlier leaves the
            // flag false.
            this.surfaceReady.set(true);
            this.stateHandler.startCamera();
        }
    }

    @Override
    public void surfaceChanged(final SurfaceHolder surfaceHolder, final int n, final int n2, final int n3) {
        Log.error("CameraCtrl", "surfaceChanged");
    }

    @Override
    public void surfaceDestroyed(final SurfaceHolder surfaceHolder) {
        Log.error("CameraCtrl", "surfaceDestroyed");
        this.surfaceReady.set(false);
        // Release goes through the state handler, and the preview stays hidden until
        // setPreviewVisible(true) shows it again.
        this.stateHandler.releaseCamera();
        this.setPreviewVisible(false);
    }

    public void refreshPreview() {
        // The filter update runs on the GL render thread, not on the caller's thread.
        this.queueOnRenderThread(new ApplyFilterRunnable(this));
    }

    public void setPreviewVisible(final boolean b) {
        if (b) {
            // Showing restores full alpha and re-applies filters; hiding only drops alpha to zero,
            // so the view and its surface stay in place.
            this.glView.setAlpha(1.0f);
            this.refreshPreview();
        } else {
            this.glView.setAlpha(0.0f);
        }
    }

    private void queueOnRenderThread(final Runnable r) {
        this.glView.queueEvent(r);
    }

    static void clearVideoDirectory() {
        IoUtils.deleteRecursively(new File(CameraController.DIRECTORY_LIVE_VIDEO));
    }

    private void configurePreview() {
        final Camera.Parameters parameters = this.camera.getParameters();
        final List<Camera.Size> supportedPreviewSizes = parameters.getSupportedPreviewSizes();
        // Only 4:3 sizes are candidates; the best config is chosen from the GPU benchmark score
        // and the fixed 20 fps target from getPreviewFps.
        this.previewConfig = LiveMakeupBenchmark.findBestSizeConfig(CameraUtils.ViewRatio.R_4_3.filterSizes(supportedPreviewSizes), SharedPrefs.getGpuBenchmarkScore(), this.getPreviewFps());
        final Camera.Size a = this.previewConfig.size;
        parameters.setPreviewSize(a.width, a.height);
        parameters.setPreviewFormat(17);
        CameraUtils.applyPreviewSettings(parameters);
        // Posts the size, fps, bitrate and both benchmark scores to the UI handler.
        this.sendPreviewInfo(this.previewConfig);
        // Use the preview size for pictures too when the camera supports it
        final Iterator<Camera.Size> iterator = parameters.getSupportedPictureSizes().iterator();
        while (iterator.hasNext()) {
            final Camera.Size size = iterator.next();
            // The picture size is set only on an exact width and height match; if there is none,
            // the camera's default picture size stays.
            if (size.width == a.width && size.height == a.height) {
                parameters.setPictureSize(a.width, a.height);
            }
        }
        final List<String> supportedFocusModes = parameters.getSupportedFocusModes();
        // continuous-picture is preferred and auto is the fallback; if neither is supported, the
        // focus mode is left unchanged.
        if (supportedFocusModes.contains("continuous-picture")) {
            parameters.setFocusMode("continuous-picture");
        } else if (supportedFocusModes.contains("auto")) {
            parameters.setFocusMode("auto");
        }
        this.camera.setParameters(parameters);
        Camera.Size size2;
        // Example: a 1280x720 preview with forceSquarePreview becomes 720x720 before the 16:9 fit
        // that is passed to the session helper.
        if (CameraController.forceSquarePreview) {
            size2 = this.camera.new Size(a.height, a.height);
        } else {
            size2 = a;
        }
        final Point a2 = AspectRatios.fitToAspectRatio(size2.width, size2.height, 16, 9);
        this.sessionHelper.setPreviewSize(this.camera.new Size(a2.x, a2.y));
        this.lowResPreview = ((this.previewConfig.size.width == 640 && this.previewConfig.size.height == 480) || this.previewConfig.fps < 0.0f);
    }

    private void sendPreviewInfo(final PreviewConfig previewConfig) {
        // Codes 2 to 6 carry the size as a "WxH" string, the fps, the bitrate, the CPU score and
        // the GPU score; code 1 is used by sendZoomMessage.
        this.uiHandler.obtainMessage(2, previewConfig.size.width + "x" + previewConfig.size.height).sendToTarget();
        this.uiHandler.obtainMessage(3, Float.valueOf(previewConfig.fps)).sendToTarget();
        this.uiHandler.obtainMessage(4, Integer.valueOf(previewConfig.bitrate)).sendToTarget();
        this.uiHandler.obtainMessage(5, Float.valueOf(SharedPrefs.getCpuBenchmarkScore())).sendToTarget();
        this.uiHandler.obtainMessage(6, Float.valueOf(SharedPrefs.getGpuBenchmarkScore())).sendToTarget();
    }

    private void createListeners() {
        // Both are created before bindViews and displayHint use them.
        this.flingListener = new NoOpFlingListener(this);
        this.hintHider = new HideTextRunnable(this);
    }

    private void bindViews() {
        this.focusAreaView = this.findChildView(R.id.focusAreaView);
        this.topView = this.findChildView(R.id.cameraTopView);
        this.cameraArea = this.findChildView(R.id.cameraArea);
        this.zoomView = this.findChildView(R.id.cameraZoomView);
        this.gestureHintContent = this.findChildView(R.id.cameraGestureHintContent);
        this.gestureHintText = (TextView) this.findChildView(R.id.cameraGestureHintTextView);
        this.settingDialog = new CameraSettingDialog(this.activity, this.landscapeMode);
        this.focusController = new FocusController(this.activity, this.focusAreaView);
        this.gestureController = new TouchGestureHandler(this.activity, this.focusController, this.zoomView, this.flingListener);
        // The debug info panel is shown only when the app points at the test server.
        if (NetworkManager.isTestServer()) {
            this.findChildView(R.id.debugInfoContainer).setVisibility(View.VISIBLE);
        }
    }

    private void attachListeners() {
        this.glView.setKeepScreenOn(true);
        // Registers this controller for the surface callbacks, which drive camera start and
        // release.
        this.glView.getHolder().addCallback(this);
        this.settingDialog.setListener(new SettingChangeListener(this));
        this.settingDialog.setOnDismissListener(new DialogDismissListener(this));
        this.focusController.setListener(new CameraEventListener(this));
    }

    private void registerScreenReceiver() {
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.SCREEN_ON");
        intentFilter.addAction("android.intent.action.SCREEN_OFF");
        intentFilter.addAction("android.intent.action.CAMERA_BUTTON");
        this.activity.registerReceiver(this.screenReceiver = new ScreenStateReceiver(this), intentFilter);
    }

    private void restoreSettings() {
        // The dialog's grid flag stores the facing: startCamera writes backFacing back into it
        // after opening a camera.
        this.backFacing = this.settingDialog.isGridEnabled();
        // Passing false restores state without side effects: FLASH acts only if flashAvailable is
        // already true, FACING does nothing, and FILTER reads the dialog without applying
        // smoothing.
        this.applySetting(CameraSettingDialog.Setting.FLASH, false);
        this.applySetting(CameraSettingDialog.Setting.FACING, false);
        this.applySetting(CameraSettingDialog.Setting.FILTER, false);
    }

    final void setFocusEnabled(final boolean b) {
        final ToggleState q = this.recordingHelper.getControlViews();
        // Disabling also deactivates the recorder's control views; enabling leaves their active
        // state untouched.
        if (!b) {
            q.setActive(false);
        }
        q.setEnabled(b);
    }

    final void changeCameraFacing() {
        Log.error("CameraCtrl", "changeCameraFacing");
        // The UI is switched to its off state on the UI thread, the camera is stopped on the
        // calling thread and a black frame is pushed, and only then does the rest of the switch
        // run on a background thread.
        this.activity.runOnUiThread(new CameraStateOffRunnable(this));
        this.stopCamera();
        if (this.sessionHelper != null) {
            this.sessionHelper.pushBlackFrame();
        }
        Globals.runOnBackgroundThread(new ToggleStateRunnable(this));
    }

    public final void onSettingClick(final View view) {
        // The compare-and-set lets only one caller open the dialog while the flag is clear;
        // onResume and the FLASH path in applySetting clear the flag again.
        if (compareAndSetCameraFlag(false, true)) {
            this.setFocusEnabled(false);
            view.setSelected(true);
            this.settingDialog.show();
        }
    }

    public void showHint(final String s) {
        this.displayHint(s, ResourceUtils.getDimension(R.dimen.t40dp));
    }

    void displayHint(final String text, final float textSize) {
        // Removing the pending hider first means each new hint restarts the one-second timer
        // instead of being hidden early by an older post.
        this.gestureHintContent.removeCallbacks(this.hintHider);
        this.gestureHintContent.setVisibility(View.VISIBLE);
        this.gestureHintText.setText(text);
        // In pixels, matching getDimension, which returns pixels.
        this.gestureHintText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        this.gestureHintContent.postDelayed(this.hintHider, 1000L);
        ViewAnimationUtils.createShowAnimator(this.gestureHintText, 333L).start();
    }

    void sendZoomMessage(final float n) {
        // Sent as a string under code 1; stopCamera sends -1.
        this.uiHandler.obtainMessage(1, String.valueOf(n)).sendToTarget();
    }

    @TargetApi(16)
    final synchronized void startCamera() {
        boolean b = true;
        // All three lifecycle flags must be set; n is 1 when they are and 0 otherwise.
        final int n = (this.surfaceReady.get() && this.resumed.get() && this.started.get()) ? 1 : 0;
        // A camera opens only when none is open and the session helper is ready; if a camera is
        // already open, the UI is just switched back on.
        if (this.camera == null && n != 0 && this.sessionHelper.isReady()) {
            Log.error("CameraCtrl", "startCamera");
            try {
                this.cameraId = CameraUtils.findCameraId((this.backFacing ? 0 : 1));
                try {
                    this.camera = Camera.open(this.cameraId);
                } catch (Exception ex) {
                    if (this.camera != null) {
                        try {
                            this.camera.release();
                        } catch (Exception ex2) {
                            // ignored, the camera is dropped anyway
                        }
                    }
                    this.camera = null;
                    // Devices with a vendor permission manager get a different warning
                    if (!PackageUtils.isInstalled("com.huawei.pmplus")
                            && !PackageUtils.isInstalled("com.lbe.security.miui")
                            && !Build.MANUFACTURER.equalsIgnoreCase("Xiaomi")
                            && !Build.MANUFACTURER.equalsIgnoreCase("HUAWEI")) {
                        this.uiHandler.post(new PermissionWarningRetryRunnable(this));
                    } else {
                        this.uiHandler.post(new PermissionWarningRunnable(this));
                    }
                    // Either way a warning is posted on the main thread, and resetCamera pauses
                    // the preview and stops the recorder before returning.
                    this.resetCamera();
                    return;
                }
                // configurePreview commits the size, format and focus; the width and height read
                // next come from the chosen config.
                this.configurePreview();
                final int width = this.previewConfig.size.width;
                final int height = this.previewConfig.size.height;
                this.camera.setPreviewCallback(new PreviewFrameCallback(this, width, height));
                this.sessionHelper.attachCamera(this.camera, this.cameraId);
                // Recording is mirrored only for a front-facing camera.
                this.recordingHelper.setMirror(CameraUtils.getCameraFacing(this.cameraId) == Camera.CameraInfo.CAMERA_FACING_FRONT);
                // b is always true here, so backFacing simply tracks whether the opened camera is
                // CAMERA_FACING_BACK.
                this.backFacing = (CameraUtils.getCameraFacing(this.cameraId) == Camera.CameraInfo.CAMERA_FACING_BACK && b);
                this.settingDialog.setGridEnabled(this.backFacing);
                Log.debug("FacingBack", String.valueOf(this.backFacing));
                // Parameters are read again after configurePreview's commit, so rotation and focus
                // build on the stored values.
                final Camera.Parameters parameters = this.camera.getParameters();
                this.applyRotation(parameters);
                this.applyDisplayOrientation();
                if (CameraUtils.isContinuousPictureFocusSupported(parameters)) {
                    parameters.setFocusMode("continuous-picture");
                }
                CameraUtils.setParameters(this.camera, parameters);
                if (this.backFacing) {
                    // Autofocus-move events are requested only for a back-facing camera.
                    this.camera.setAutoFocusMoveCallback(new AutoFocusMoveListener(this));
                }
                // Flash mode off is written into parameters that are committed after the UI
                // runnable is posted; flashOn false matches that state.
                if (CameraUtils.isTorchSupported(parameters)) {
                    parameters.setFlashMode("off");
                    this.flashOn = false;
                    this.flashAvailable = true;
                } else {
                    this.flashAvailable = false;
                }
                this.activity.runOnUiThread(new ApplySettingRunnable(this));
                CameraUtils.setParameters(this.camera, parameters);
                this.postSetupCamera(width, height);
                // The armed one-shot task runs after setup is posted and is then replaced by a
                // no-op, so later starts skip it.
                this.pendingRunnable.run();
                this.pendingRunnable = Runnables.doNothing();
            } catch (Exception ex3) {
                Log.error("CameraCtrl", "startCamera", ex3);
                if (this.camera != null) {
                    this.camera.release();
                    this.camera = null;
                }
                this.activity.runOnUiThread(new NoCameraRunnable(this));
            }
        } else if (this.camera != null) {
            this.activity.runOnUiThread(new CameraStateOnRunnable(this));
        }
    }

    private float getPreviewFps() {
        // Fixed target fps handed to the benchmark size selection.
        return 20.0f;
    }

    private void postSetupCamera(final int n, final int n2) {
        this.activity.runOnUiThread(new SetupCameraRunnable(this, n, n2));
    }

    private void applyRotation(final Camera.Parameters parameters) {
        // The picture rotation combines the current display rotation with the id of the opened
        // camera.
        parameters.setRotation(CameraUtils.getPictureRotation(this.display.getRotation(), this.cameraId));
    }

    private void applyDisplayOrientation() {
        final int a = CameraUtils.getDisplayOrientation(this.display.getRotation(), this.cameraId);
        this.camera.setDisplayOrientation(a);
        // The focus controller gets the same angle as the preview.
        this.focusController.setRotation(a);
    }

    void applySetting(final CameraSettingDialog.Setting setting, final boolean b) {
        switch (setting) {
            case FLASH: {
                // Without flash support the FLASH setting is ignored and focus stays as it is.
                if (this.flashAvailable) {
                    this.setFocusEnabled(false);
                    try {
                        final Camera.Parameters parameters = this.camera.getParameters();
                        String s;
                        // Toggles between torch and off; flashOn flips only after setParameters
                        // succeeds.
                        if (this.flashOn) {
                            s = "off";
                        }
                        else {
                            s = "torch";
                        }
                        parameters.setFlashMode(s);
                        this.camera.setParameters(parameters);
                        this.flashOn = !this.flashOn;
                    }
                    catch (Exception ex) {
                        Log.error("CameraCtrl", "flash on click", ex);
                        // On failure the controls stay disabled and the live flag is left as it
                        // was.
                        break;
                    }
                    this.setFocusEnabled(true);
                    setCameraActivityFlag(false);
                }
                break;
            }
            case FACING: {
                // Only a user-driven change, with b true, switches cameras; restoreSettings passes
                // false.
                if (b) {
                    this.setFocusEnabled(false);
                    this.stateHandler.changeCameraFacing();
                }
                break;
            }
            case FILTER: {
                // filterEnabled always follows the dialog, but smoothing is pushed to the session
                // helper only when b is true.
                this.filterEnabled = this.settingDialog.inflateContent();
                if (b) {
                    this.sessionHelper.setSmoothEnabled(this.filterEnabled);
                }
                break;
            }
            default:
                break;
        }
    }

    final void refreshCameraState() {
        this.focusController.setCamera(this.camera);
        // A back-facing camera is not mirrored; any other facing is.
        this.focusController.setMirrored(!this.backFacing);
    }

    public synchronized void stopCamera() {
        if (this.camera != null) {
            Log.error("CameraCtrl", "stopCamera");
            // The framerate listener is dropped and zoom is reset with -1 before the preview
            // stops.
            this.glView.setRenderFramerateListener(null);
            this.sendZoomMessage(-1.0f);
            this.focusController.setCamera(null);
            // Each teardown step has its own try, so a failure in stopPreview or detachCamera
            // still reaches release. camera is always nulled, so startCamera can open a new one.
            try {
                this.camera.stopPreview();
            }
            catch (Exception ex) {
                Log.error("CameraCtrl", "stopCamera", ex);
            }
            try {
                this.sessionHelper.detachCamera();
            }
            catch (Exception ex2) {
                Log.error("CameraCtrl", "stopCamera", ex2);
            }
            try {
                this.camera.release();
            }
            catch (Exception ex3) {
                Log.error("CameraCtrl", "stopCamera", ex3);
            }
            this.camera = null;
        }
    }

    public static boolean isVideoMode() {
        // Video mode is read from the activity's live flag, the same flag that the next two
        // methods set and compare-and-set.
        return CameraActivity.isLiveFlagSet();
    }

    public static void setCameraActivityFlag(final boolean liveFlag) {
        CameraActivity.setLiveFlag(liveFlag);
    }

    public static boolean compareAndSetCameraFlag(final boolean b, final boolean b2) {
        return CameraActivity.compareAndSetLiveFlag(b, b2);
    }

    public void setStreamUrl(final String streamUrl) {
        this.streamUrl = streamUrl;
    }

    static void handleVideoRecordingError(final String s) {
        Globals.getInstance();
        // In debug mode the message becomes a long toast; otherwise it is only logged as a
        // warning, with a new Throwable supplying the stack.
        if (Globals.isDebugMode()) {
            showToast(s, Toast.LENGTH_LONG);
        } else {
            Log.warn("CameraCtrl", "handleVideoRecordingError", new Throwable(s));
        }
    }

    static void showToastRes(final int n, final int n2) {
        showToast(Globals.getInstance().getResources().getText(n), n2);
    }

    private static void showToast(final CharSequence charSequence, final int n) {
        // Posted to the main thread, so callers on any thread can show toasts.
        PfCommon.runOnMainThread(new ToastRunnable(charSequence, n));
    }

    final void updatePreviewPadding(final int n, final int n2) {
        // The sizes come from the camera area's parent, so that view must already be laid out.
        final ViewGroup viewGroup = (ViewGroup) this.cameraArea.getParent();
        final int width = viewGroup.getWidth();
        final int height = viewGroup.getHeight();
        int x = 0;
        int y = 0;
        final Point a = AspectRatios.fitToAspectRatio(n, n2, 16, 9);
        final int x2 = a.x;
        final int y2 = a.y;
        // Order the cropped size as (short side, long side)
        if (x2 <= y2) {
            x = x2;
            y = y2;
        } else {
            x = y2;
            y = x2;
        }
        // The short and long sides are scaled against the parent's size, and the padding is
        // applied on the UI thread.
        this.activity.runOnUiThread(new PaddingRunnable(this, this.computePaddingRect(x, y, width, height)));
    }

    private Rect computePaddingRect(final int n, final int n2, final int n3, final int n4) {
        // n5 is the preview height scaled to the parent width, with the multiply done before the
        // divide. Example: short 720, long 1280 and width 1080 give 1280*1080/720 = 1920. A zero
        // short side makes this division throw.
        final int n5 = n2 * n3 / n;
        final int n6 = this.recordingHelper.recordButton.getTop() - 0;
        int top;
        // If the space above the record button fits the preview, the preview is centred there. A
        // button top of 2000 gives top = (2000-1920)/2 = 40; otherwise top is 0.
        if (n6 >= n5) {
            top = 0 + (n6 - n5) / 2;
        }
        else {
            top = 0;
        }
        // The bottom padding fills the rest of the height: a height of 2200 gives 2200-40-1920 =
        // 240. Left and right padding stay 0.
        return new Rect(0, top, 0, n4 - top - n5);
    }

    public ListenableFuture<Void> runWithCallback(final EffectApplier effect) {
        // The task completes with a null result once the render thread has run CallbackRunnable,
        // so callers can attach callbacks to the returned future.
        final ListenableFutureTask<Void> create = ListenableFutureTask.create(new CallbackRunnable(this, effect), null);
        this.queueOnRenderThread(create);
        return create;
    }
}
