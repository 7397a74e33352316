package com.renvivel.ycl.camera;

import android.graphics.Rect;
import android.hardware.Camera;
import android.hardware.Camera.CameraInfo;
import android.os.Build;
import android.view.Surface;

import com.pf.common.utility.Log;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Camera helpers: finding a camera by facing, orientations, parameter support checks and NV21
 * frame cropping.
 */
public final class CameraUtils {
    private static final String TAG = "CameraUtils";

    public static final Comparator<Camera.Size> sizeComparator = new SizeComparator();

    /**
     * Aspect ratios of preview sizes, width to height.
     */
    public enum ViewRatio {
        R_4_3(4, 3),
        R_16_9(16, 9);

        final int width;
        final int height;

        ViewRatio(int width, int height) {
            this.width = width;
            this.height = height;
        }

        /**
         * Keeps the sizes of this ratio, in either orientation; 640x480 and 480x640 are 4:3.
         */
        public List<Camera.Size> filterSizes(List<Camera.Size> sizes) {
            final List<Camera.Size> result = new ArrayList<Camera.Size>();
            if (sizes == null) {
                return result;
            }
            for (Camera.Size size : sizes) {
                final int longSide = Math.max(size.width, size.height);
                final int shortSide = Math.min(size.width, size.height);
                if (longSide * height == shortSide * width) {
                    result.add(size);
                }
            }
            return result;
        }
    }

    private CameraUtils() {
    }

    /**
     * Returns the id of the first camera with the given facing, or 0 when none has it.
     */
    public static int findCameraId(int facing) {
        final CameraInfo info = new CameraInfo();
        for (int i = 0, n = Camera.getNumberOfCameras(); i < n; ++i) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                return i;
            }
        }
        return 0;
    }

    public static CameraInfo getCameraInfo(int cameraId) {
        final CameraInfo info = new CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        return info;
    }

    public static int getCameraFacing(int cameraId) {
        return getCameraInfo(cameraId).facing;
    }

    /**
     * Only devices that mirror their front sensor a second time need this; none is known here.
     */
    public static boolean isSensorMirrored() {
        return false;
    }

    /**
     * Surface input to MediaCodec and the muxer need API 18.
     */
    public static boolean isRecordingSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2;
    }

    private static int toDegrees(int displayRotation) {
        switch (displayRotation) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            default:
                return 0;
        }
    }

    /**
     * The preview rotation for Camera.setDisplayOrientation; the front camera is mirrored.
     */
    public static int getDisplayOrientation(int displayRotation, int cameraId) {
        final CameraInfo info = getCameraInfo(cameraId);
        final int degrees = toDegrees(displayRotation);
        if (info.facing == CameraInfo.CAMERA_FACING_FRONT) {
            return (360 - (info.orientation + degrees) % 360) % 360;
        }
        return (info.orientation - degrees + 360) % 360;
    }

    /**
     * The rotation for Camera.Parameters.setRotation of a picture taken at the display rotation.
     */
    public static int getPictureRotation(int displayRotation, int cameraId) {
        final CameraInfo info = getCameraInfo(cameraId);
        final int degrees = toDegrees(displayRotation);
        if (info.facing == CameraInfo.CAMERA_FACING_FRONT) {
            return (info.orientation - degrees + 360) % 360;
        }
        return (info.orientation + degrees) % 360;
    }

    public static boolean isFocusAreaSupported(Camera camera) {
        try {
            return camera.getParameters().getMaxNumFocusAreas() > 0;
        } catch (Exception e) {
            Log.error(TAG, "isFocusAreaSupported", e);
            return false;
        }
    }

    public static boolean isMeteringAreaSupported(Camera camera) {
        try {
            return camera.getParameters().getMaxNumMeteringAreas() > 0;
        } catch (Exception e) {
            Log.error(TAG, "isMeteringAreaSupported", e);
            return false;
        }
    }

    public static boolean isContinuousPictureFocusSupported(Camera.Parameters parameters) {
        final List<String> modes = parameters.getSupportedFocusModes();
        return modes != null && modes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
    }

    public static boolean isTorchSupported(Camera.Parameters parameters) {
        final List<String> modes = parameters.getSupportedFlashModes();
        return modes != null && modes.contains(Camera.Parameters.FLASH_MODE_TORCH);
    }

    /**
     * Preview settings for a live stream: the recording hint, which most drivers use to pick
     * their video preview path.
     */
    public static void applyPreviewSettings(Camera.Parameters parameters) {
        parameters.setRecordingHint(true);
    }

    /**
     * A driver may refuse a parameter set; the failure is only logged.
     */
    public static void setParameters(Camera camera, Camera.Parameters parameters) {
        try {
            camera.setParameters(parameters);
        } catch (Exception e) {
            Log.error(TAG, "setParameters", e);
        }
    }

    /**
     * 75000 ms gives "01:15"; an hour or more gives "1:01:15".
     */
    public static String formatDuration(long millis) {
        final long hours = TimeUnit.MILLISECONDS.toHours(millis);
        final long minutes = TimeUnit.MILLISECONDS.toMinutes(millis) % 60;
        final long seconds = TimeUnit.MILLISECONDS.toSeconds(millis) % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }

    /**
     * NV21 chroma is subsampled 2x2, so a crop must start and end on even pixels.
     */
    public static void alignCropRect(Rect rect) {
        rect.left &= ~1;
        rect.top &= ~1;
        rect.right &= ~1;
        rect.bottom &= ~1;
    }

    /**
     * Copies the rect (even-aligned) out of an NV21 frame of width x height.
     */
    public static byte[] crop(byte[] nv21, int width, int height, Rect rect) {
        final int cropWidth = rect.width();
        final int cropHeight = rect.height();
        if (rect.left == 0 && rect.top == 0 && cropWidth == width && cropHeight == height) {
            return nv21;
        }
        final byte[] out = new byte[cropWidth * cropHeight * 3 / 2];
        for (int y = 0; y < cropHeight; ++y) {
            System.arraycopy(nv21, (rect.top + y) * width + rect.left, out, y * cropWidth, cropWidth);
        }
        final int srcUv = width * height;
        final int dstUv = cropWidth * cropHeight;
        for (int y = 0; y < cropHeight / 2; ++y) {
            System.arraycopy(nv21, srcUv + (rect.top / 2 + y) * width + rect.left, out, dstUv + y * cropWidth, cropWidth);
        }
        return out;
    }
}
