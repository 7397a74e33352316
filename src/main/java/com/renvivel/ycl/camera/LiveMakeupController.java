/*
 * Applies live makeup to camera preview frames. Frames from enqueueFrame or pushBlackFrame go to a
 * FrameProcessingThread, whose thread calls processFrame; there Venus, locked on itself, detects
 * the face and fills reusable metadata buffers, which reach the GPU filter with the frame under
 * renderLock. Sensor readings stored under orientationLock become a face angle relative to
 * previewRotation. setListener must run before registerSensor, enqueueFrame or release, and
 * setPreviewSize before the first frame.
 */
package com.renvivel.ycl.camera;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.hardware.Camera.CameraInfo;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.AsyncTask;
import android.util.DisplayMetrics;
import android.view.Surface;

import com.torletro.clgpuimage.CLMakeupLiveBlushFilter.LiveBlushMakeupdata;
import com.torletro.clgpuimage.CLMakeupLiveEyeContactFilter.LiveEyeContactMetadata;
import com.torletro.clgpuimage.CLMakeupLiveEyeFilter.LiveEyeMakeupMetadata;
import com.torletro.clgpuimage.CLMakeupLiveEyebrowFilter.EyebrowData;
import com.torletro.clgpuimage.CLMakeupLiveEyebrowTrimmingFilter.EyebrowTrimmingData;
import com.torletro.clgpuimage.CLMakeupLiveFilter;
import com.torletro.clgpuimage.CLMakeupLiveFilter.CaptureFrameType;
import com.torletro.clgpuimage.CLMakeupLiveFilter.LiveDynamicRangeMetadata;
import com.torletro.clgpuimage.CLMakeupLiveFilter.LiveFrameInformation;
import com.torletro.clgpuimage.CLMakeupLiveFilter.MakeupLiveFeatures;
import com.torletro.clgpuimage.CLMakeupLiveFoundationFilter.LiveFoundationData;
import com.torletro.clgpuimage.CLMakeupLiveLipStickFilter.LipstickData;
import com.torletro.clgpuimage.CLMakeupLiveSmoothFilter.LiveSmoothMetadata;
import com.torletro.clgpuimage.GPUImage;
import com.torletro.clgpuimage.GPUImage.ScaleType;
import com.torletro.clgpuimage.Rotation;
import com.renvivel.ycl.kernelctrl.gpuimage.camera.GPUImageCameraView;
import com.renvivel.ycl.kernelctrl.makeup.MakeupLiveFilterFactory;
import com.renvivel.appnav.Globals;
import com.renvivel.ycl.template.BeautyMode;
import com.renvivel.ycl.venus.Venus;
import com.pf.common.b.Split;
import com.pf.common.b.Timer;
import com.pf.common.utility.Log;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicBoolean;

public final class LiveMakeupController implements SensorEventListener {
    final CameraController context;
    private final Activity activity;
    private final GPUImageCameraView cameraView;
    private final GPUImage gpuImage;
    private final boolean mirrorSensor;
    final ApplyEffectCtrl applyEffectCtrl;
    /**
     * Every call into this shared instance holds its own monitor, so detection on the frame thread
     * never interleaves with calls such as release or updateSmooth.
     */
    final Venus venus = Venus.getInstance();
    /**
     * Handed to gpuImage in setListener and held here around every setFrame and filter update, so
     * frame data and metadata change together.
     */
    final Object renderLock = new Object();
    final CLMakeupLiveFilter makeupFilter = MakeupLiveFilterFactory.createMakeupLiveFilter();
    private boolean smoothEnabled = true;
    private boolean smoothAllowed = true;
    private final Rect faceRect = new Rect();
    /**
     * These output buffers are allocated once, refilled by GetMakeupMetadata on every detected
     * frame and passed as-is to the filter; each array field holds two entries.
     */
    private final LiveEyeContactMetadata eyeContactMetadata;
    private final LiveEyeMakeupMetadata[] eyeMakeupMetadata;
    private final LipstickData lipstickData;
    private final LiveBlushMakeupdata blushData;
    private final LiveSmoothMetadata smoothMetadata;
    private final EyebrowTrimmingData[] eyebrowTrimmingData;
    private final EyebrowData[] eyebrowData;
    private final LiveFrameInformation frameInformation;
    private final LiveFoundationData foundationData;
    private final LiveDynamicRangeMetadata dynamicRangeMetadata;

    /**
     * Display-aligned x, y, z readings, written by onSensorChanged and read by computeFaceAngle,
     * both under orientationLock; all zeros means no reading yet.
     */
    private final float[] sensorValues = { 0, 0, 0 };
    private final Object orientationLock = new Object();
    private final Object previewLock = new Object();
    /**
     * Cleared by setPreviewSize when the size changes and set by processPending once eye-model
     * setup finishes.
     */
    final AtomicBoolean initialized = new AtomicBoolean(false);
    private FrameProcessingThread processingThread;
    private Camera camera;
    private int previewRotation;
    Camera.Size previewSize;
    private boolean frontCamera;
    private float screenWidth;
    private int cameraId;
    private SensorManager sensorManager;
    private Sensor sensor;
    private SurfaceTexture surfaceTexture;

    /**
     * While not NONE, processFrame lets frameCountdown frames through and skips the rest;
     * attachCamera resets it to NONE.
     */
    private CaptureFrameType captureFrameType = CaptureFrameType.NONE;
    private int frameCountdown = 1;
    /**
     * True until the first real frame is enqueued and again after pushBlackFrame; while true, face
     * results are not applied.
     */
    private final AtomicBoolean blackFrameFlag = new AtomicBoolean(true);
    private boolean makeupEnabled = true;

    /**
     * Becomes true only through InitTask on a pool thread; until then processFrame renders frames
     * without detection.
     */
    boolean ready;
    ReadyCallback readyCallback;

    private final Timer faceDetectionTimer = Timer.create(Globals.isDebugMode(), "LiveFaceDetection");
    private FocusController listener;

    public LiveMakeupController(CameraController context) {
        this.context = context;
        activity = this.context.getActivity();
        cameraView = this.context.getGlView();
        gpuImage = cameraView.getGPUImage();
        applyEffectCtrl = new ApplyEffectCtrl(this);

        mirrorSensor = CameraUtils.isSensorMirrored();

        eyeContactMetadata = new LiveEyeContactMetadata();
        eyeMakeupMetadata = new LiveEyeMakeupMetadata[] { new LiveEyeMakeupMetadata(), new LiveEyeMakeupMetadata() };
        lipstickData = new LipstickData();
        blushData = new LiveBlushMakeupdata();
        smoothMetadata = new LiveSmoothMetadata();
        eyebrowTrimmingData = new EyebrowTrimmingData[] { new EyebrowTrimmingData(), new EyebrowTrimmingData() };
        eyebrowData = new EyebrowData[] { new EyebrowData(), new EyebrowData() };
        frameInformation = new LiveFrameInformation();
        foundationData = new LiveFoundationData();
        dynamicRangeMetadata = new LiveDynamicRangeMetadata();
    }

    /**
     * Performs the one-time setup: it configures gpuImage, starts the live Venus session, creates
     * the frame thread, picks a sensor and launches InitTask.
     */
    public void setListener(FocusController listener) {
        this.listener = listener;
        gpuImage.setScaleType(ScaleType.CENTER_INSIDE_CAMERA_YUV_BUFFER);
        gpuImage.setRenderLock(renderLock);
        cameraView.setKeepScreenOn(true);

        venus.initLiveVenus();
        ready = false;

        processingThread = new FrameProcessingThreadImpl(this);

        sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        // Falls back to the accelerometer when the first requested sensor is missing; if both are
        // missing, sensor stays null and computeFaceAngle returns 90 every frame.
        sensor = sensorManager.getDefaultSensor(9);
        if (sensor == null) {
            sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        }
        new InitTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public boolean isReady() {
        return ready;
    }

    public void registerSensor() {
        sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
    }

    /**
     * Quitting the thread drops frames still queued. Releasing Venus under its monitor waits for
     * any detection already running in processFrame.
     */
    public void release() {
        sensorManager.unregisterListener(this);
        processingThread.quit();
        synchronized (venus) {
            venus.releaseLiveVenus();
        }
    }

    /**
     * Points the camera at a new texture before releasing the old one; with a null camera the
     * texture is still replaced but frontCamera keeps its old value.
     */
    public void attachCamera(Camera camera, int cameraId) throws IOException {
        this.camera = camera;
        this.cameraId = cameraId;
        captureFrameType = CaptureFrameType.NONE;
        SurfaceTexture oldTexture = surfaceTexture;
        surfaceTexture = new SurfaceTexture(10);// dummy texture
        if (camera != null) {
            frontCamera = CameraUtils.getCameraFacing(cameraId) == CameraInfo.CAMERA_FACING_FRONT;
            camera.setPreviewTexture(surfaceTexture);
        }
        if (oldTexture != null) {
            oldTexture.release();
        }
    }

    /**
     * Clears the black-frame flag so face results apply again; postFrame replaces any earlier
     * frame still waiting.
     */
    public void enqueueFrame(FrameData frameData) {
        blackFrameFlag.set(false);
        processingThread.postFrame(frameData);
    }

    /**
     * Builds a black frame as a Y plane of zero luma followed by neutral chroma at half that size.
     * Example: a 640x480 preview gives 307200 Y bytes in a 460800-byte buffer. It does nothing
     * before setPreviewSize, and the frame has no output target.
     */
    public void pushBlackFrame() {
        if (previewSize == null) {
            return;
        }
        int length = previewSize.width * previewSize.height;
        if (length > 0) {
            byte[] yuv = new byte[(int) (length * 1.5)];
            for (int i = 0; i < yuv.length; ++i) {
                if (i < length) {
                    yuv[i] = 0;
                }
                else {
                    yuv[i] = (byte) 128;
                }
            }
            // Set before posting, because processFrame may run right after postFrame and must
            // already see this frame as black.
            blackFrameFlag.set(true);
            FrameData frameData = new FrameData();
            frameData.data = yuv;
            frameData.width = previewSize.width;
            frameData.height = previewSize.height;
            processingThread.postFrame(frameData);
        }
    }

    /**
     * Runs under previewLock; with no camera attached it changes nothing, otherwise it also drops
     * the texture and preview callback and resets cameraId to 0.
     */
    public void detachCamera() throws IOException {
        synchronized (previewLock) {
            if (camera != null) {
                camera.setPreviewTexture(null);
                if (surfaceTexture != null) {
                    surfaceTexture.release();
                }
                surfaceTexture = null;
                camera.setPreviewCallback(null);
                camera = null;
                cameraId = 0;
            }
        }
    }

    /**
     * Clears initialized only for a first or different size, so the next frame reruns eye-model
     * setup; resending the same size keeps the existing setup.
     */
    public void setPreviewSize(Camera.Size previewSize) {
        if (this.previewSize == null || this.previewSize.width != previewSize.width || this.previewSize.height != previewSize.height) {
            initialized.set(false);
        }
        this.previewSize = previewSize;
    }

    public void setMakeupEnabled(boolean enabled) {
        makeupEnabled = enabled;
    }

    /**
     * Combines the camera mount angle with the display rotation. Example: a front camera at 270 on
     * an unrotated display gives (360 - 270) % 360 = 90; a back camera at 90 with the display at
     * 90 gives (90 - 90 + 360) % 360 = 0. If the camera info cannot be read, it logs and changes
     * nothing.
     */
    public void updateRotation() {
        CameraInfo cameraInfo;
        try {
            cameraInfo = CameraUtils.getCameraInfo(cameraId);
        }
        catch (Exception e) {
            Log.error("LiveMakeupCtrl", "onApplyOnPreview", e);
            return;
        }

        int degrees = 0;
        switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }

        if (cameraInfo.facing == CameraInfo.CAMERA_FACING_FRONT) {
            previewRotation = (360 - ((degrees + cameraInfo.orientation) % 360)) % 360;
        }
        else {
            previewRotation = (cameraInfo.orientation - degrees + 360) % 360;
        }

        Rotation rotation;
        switch (previewRotation) {
            case 90:
                rotation = Rotation.ROTATION_90;
                break;
            case 180:
                rotation = Rotation.ROTATION_180;
                break;
            case 270:
                rotation = Rotation.ROTATION_270;
                break;
            default:
                rotation = Rotation.NORMAL;
                break;
        }
        // The two flags passed with the rotation depend on both camera facing and whether the
        // screen is landscape, giving four combinations.
        if (cameraInfo.facing == CameraInfo.CAMERA_FACING_BACK) {
            if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                gpuImage.setRotation(rotation, false, false);
            }
            else {
                gpuImage.setRotation(rotation, true, true);
            }
        }
        else {
            if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                gpuImage.setRotation(rotation, false, true);
            }
            else {
                gpuImage.setRotation(rotation, true, false);
            }
        }

        makeupFilter.setPreviewRotation(previewRotation);
        final DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
    }

    public CLMakeupLiveFilter getMakeupFilter() {
        return makeupFilter;
    }

    public Camera.Size getPreviewSize() {
        return previewSize;
    }

    /**
     * Copies the bitmap's pixels and, when rows carry padding, packs them tightly at four bytes
     * per pixel. Example: width 100 with 416 row bytes copies 400 bytes per row and drops 16; when
     * row bytes equal width times 4 the copy is returned as is.
     */
    public static byte[] bitmapToBytes(Bitmap bitmap) {
        final int srcWidth = bitmap.getWidth();
        final int srcHeight = bitmap.getHeight();
        final int srcRowSize = bitmap.getRowBytes();
        ByteBuffer pixelBuffer = ByteBuffer.allocate(srcRowSize * srcHeight);
        bitmap.copyPixelsToBuffer(pixelBuffer);
        byte[] pixels = pixelBuffer.array();
        final int dstRowSize = srcWidth * 4;
        if (dstRowSize != srcRowSize) {
            // we need to prune the pixels
            byte[] prunedPixels = new byte[srcWidth * srcHeight * 4];
            for (int h = 0; h < srcHeight; ++h) {
                int srcPos = h * srcRowSize;
                int dstPos = h * srcWidth * 4;
                System.arraycopy(pixels, srcPos, prunedPixels, dstPos, srcWidth * 4);
            }
            pixels = prunedPixels;
        }
        return pixels;
    }

    /**
     * Runs on the frame thread. Every path hands the frame to gpuImage under renderLock; the paths
     * differ only in whether face metadata and the detected flag are set.
     */
    void processFrame(FrameData frame) {
        if (!isReady()) {
            synchronized (renderLock) {
                gpuImage.setFrame(FrameData.toNativeFrame(frame), frame.output);
            }
            return;
        }

        // Example: with countdown 1, the first frame after a capture type is set is processed and
        // drops it to 0; every later frame returns here unrendered.
        if (captureFrameType != CaptureFrameType.NONE) {
            if (frameCountdown == 0) { // skip frames after capture
                return;
            }
            else {
                --frameCountdown;
            }
        }

        // Facing is looked up from cameraId on every frame, so a camera switch through
        // attachCamera takes effect on the next frame.
        final int facing = CameraUtils.getCameraFacing(cameraId);
        final boolean backFacing = facing == CameraInfo.CAMERA_FACING_BACK;
        int faceAngle;
        synchronized (orientationLock) {
            faceAngle = computeFaceAngle(sensorValues);
        }

        boolean hasFace = false;
        // With makeup off, detection is skipped and hasFace stays false, so the frame is rendered
        // with no face detected.
        if (makeupEnabled) {
            synchronized (venus) {
                // Parameters go in before the frame and the rectangle and metadata come out after,
                // all under one Venus lock; the timer split covers the whole sequence.
                Split split = faceDetectionTimer.start();
                applyMakeupParameters();
                venus.SendFrameBuffer(frame.data, frame.width, frame.height, faceAngle, backFacing == false);
                venus.GetFaceRectangle(faceRect);
                hasFace = venus.GetMakeupMetadata(eyeContactMetadata, eyeMakeupMetadata, lipstickData, blushData, smoothMetadata, eyebrowTrimmingData, eyebrowData, frameInformation, foundationData, dynamicRangeMetadata);
                split.stop();
            }
        }

        // Metadata is applied only for a real frame with a face; otherwise the detected flag is
        // cleared, but the capture type is still passed.
        if (hasFace && !blackFrameFlag.get()) {
            synchronized (renderLock) {
                gpuImage.setFrame(FrameData.toNativeFrame(frame), frame.output);
                makeupFilter.setMakeupMetadata(eyeContactMetadata, eyeMakeupMetadata, lipstickData, blushData, smoothMetadata, eyebrowTrimmingData, eyebrowData, frameInformation, foundationData, dynamicRangeMetadata);
                makeupFilter.setFaceDetected(true);
                makeupFilter.setCaptureFrameType(captureFrameType);
            }
        }
        else {
            synchronized (renderLock) {
                gpuImage.setFrame(FrameData.toNativeFrame(frame), frame.output);
                makeupFilter.setFaceDetected(false);
                makeupFilter.setCaptureFrameType(captureFrameType);
            }
        }
    }

    /**
     * Starts at DEFAULT and is replaced every frame by a snapshot built from the previous one, so
     * the template object is reused while its id stays the same.
     */
    private EyebrowState eyebrowSettings = EyebrowState.DEFAULT;

    /**
     * Called while processFrame already holds the Venus monitor, so the inner block re-enters it
     * without blocking.
     */
    private void applyMakeupParameters() {
        final MakeupSettings settings = MakeupSettings.getInstance();
        eyebrowSettings = new EyebrowState(eyebrowSettings);

        synchronized (venus) {
            venus.SetMakeupParameters(settings.isEnabled(BeautyMode.EYE_BROW), eyebrowSettings, settings.isEnabled(BeautyMode.EYE_CONTACT), settings.isEnabled(BeautyMode.SKIN_TONER));
        }
    }

    /**
     * Falls back to 90 with no sensor, near-zero readings or a z reading beyond 9.2 in magnitude.
     * Otherwise x must exceed y by more than 3 to count as landscape. Example: previewRotation 90
     * with x = 8, y = 1 gives (90 + 270) % 360 = 0; x = 1, y = 8 returns 90.
     */
    private int computeFaceAngle(float[] values) {
        if (sensor == null || (Math.abs(values[0]) < 0.01 && Math.abs(values[1]) < 0.01 && Math.abs(values[2]) < 0.01) || Math.abs(values[2]) > 9.2f) {
            return 90;
        }

        if (Math.abs(values[0]) > Math.abs(values[1]) + 3) {
            if (values[0] > 0) {// landscape
                return (previewRotation + 270) % 360;
            }
            return (previewRotation + 90) % 360;
        }
        else {
            if (values[1] > 0) {// portrait
                return previewRotation;
            }
            return (previewRotation + 180) % 360;
        }
    }

    public void setSmoothEnabled(boolean enabled) {
        updateSmooth(enabled, false);
    }

    /**
     * The effect is on only when smoothing is requested and either allowed or forced; the only
     * caller passes force false, so smoothAllowed decides. Venus and the filter are updated
     * together.
     */
    private void updateSmooth(boolean enabled, boolean force) {
        smoothEnabled = enabled;
        boolean enabledEffect = smoothEnabled && (smoothAllowed || force);
        synchronized (venus) {
            venus.SetSkinSmoothFilterStatus(enabledEffect, 70.0f);
        }
        makeupFilter.setFeatureEnabled(MakeupLiveFeatures.SMOOTH, enabledEffect);
    }

    /**
     * Re-applies the current smoothEnabled so a change in permission takes effect at once.
     */
    public void setSmoothAllowed(boolean enabled) {
        smoothAllowed = enabled;
        setSmoothEnabled(smoothEnabled);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * Rotates raw readings into display axes. Example: under ROTATION_90, a raw (0, 9, 0) is
     * stored as (-9, 0, 0), which computeFaceAngle treats as landscape and turns into
     * previewRotation + 90.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        synchronized (orientationLock) {
            switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
                case Surface.ROTATION_0:
                    sensorValues[0] = event.values[0];
                    sensorValues[1] = event.values[1];
                    sensorValues[2] = event.values[2];
                    break;
                case Surface.ROTATION_90:
                    sensorValues[0] = -event.values[1];
                    sensorValues[1] = event.values[0];
                    sensorValues[2] = event.values[2];
                    break;
                case Surface.ROTATION_180:
                    sensorValues[0] = -event.values[0];
                    sensorValues[1] = -event.values[1];
                    sensorValues[2] = event.values[2];
                    break;
                case Surface.ROTATION_270:
                    sensorValues[0] = event.values[1];
                    sensorValues[1] = -event.values[0];
                    sensorValues[2] = event.values[2];
                    break;
            }
            // Applied after the remap, flipping the sign of all three axes when the sensor is
            // reported as mirrored.
            if (mirrorSensor) {
                sensorValues[0] = -sensorValues[0];
                sensorValues[1] = -sensorValues[1];
                sensorValues[2] = -sensorValues[2];
            }
        }
    }
}
