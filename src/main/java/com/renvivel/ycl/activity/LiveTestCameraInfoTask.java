/*
 * Opens each camera only long enough to read its parameters, and reduces its supported picture
 * sizes to one longest side. Camera access runs in doInBackground off the UI thread; the readiness
 * flag and tryStart run later in onPostExecute.
 */
package com.renvivel.ycl.activity;

import android.hardware.Camera;
import android.os.AsyncTask;

import com.renvivel.ycl.camera.CameraUtils;
import com.renvivel.ycl.utility.SharedPrefs;
import com.pf.common.utility.Log;

import java.util.Collections;
import java.util.List;

/**
 * Stores the largest picture dimension across the front and back cameras in SharedPrefs.
 * Afterwards it sets cameraReady and calls tryStart from onPostExecute on the UI thread.
 */
class LiveTestCameraInfoTask extends AsyncTask<Void, Void, Void> {
    final LiveTestActivity activity;

    LiveTestCameraInfoTask(LiveTestActivity a) {
        activity = a;
    }

    /**
     * Returns null when the facing does not match or opening fails. The finally block releases the
     * camera whenever it was opened, even after an exception.
     */
    private Camera.Parameters openCameraParameters(int facing) {
        Camera camera = null;
        Camera.Parameters parameters = null;

        try {
            int cameraIndex = CameraUtils.findCameraId(facing);

            // A camera whose reported facing differs from the one asked for counts as absent.
            if (CameraUtils.getCameraFacing(cameraIndex) != facing)
                return null;

            camera = Camera.open(cameraIndex);
            parameters = camera.getParameters();
        } catch (Exception e) {
            Log.error("LiveTestActivity", "getCameraParameter() fail.", e);
        } finally {
            if (camera != null) {
                camera.release();
            }
        }

        return parameters;
    }

    @Override
    protected Void doInBackground(Void... params) {
        Log.debug("LiveTestActivity", "do CollectCameraInfoTask");

        // Both sides start at 0, so a missing camera leaves its value at 0 and the stored maximum
        // comes from the other camera.
        int front = 0, back = 0;
        Camera.Parameters p;

        if ((p = openCameraParameters(Camera.CameraInfo.CAMERA_FACING_FRONT)) != null) {
            List<Camera.Size> size = p.getSupportedPictureSizes();
            Camera.Size biggest = null;
            if (size != null && !size.isEmpty()) {
                // Index 0 after sorting with sizeComparator is taken as the biggest size.
                Collections.sort(size, CameraUtils.sizeComparator);
                biggest = size.get(0);
            }
            // The longer side is kept in either orientation, so 3264x2448 and 2448x3264 both give
            // 3264.
            front = biggest.width > biggest.height ? biggest.width : biggest.height;
        }

        if ((p = openCameraParameters(Camera.CameraInfo.CAMERA_FACING_BACK)) != null) {
            List<Camera.Size> size = p.getSupportedPictureSizes();
            Camera.Size biggest = null;
            if (size != null && !size.isEmpty()) {
                Collections.sort(size, CameraUtils.sizeComparator);
                biggest = size.get(0);
            }
            back = biggest.width > biggest.height ? biggest.width : biggest.height;
        }

        SharedPrefs.setCameraInfoCollected(true);
        // Stores the larger of the two; for example, back 4160 and front 2592 store 4160.
        SharedPrefs.setMaxPictureSize(back > front ? back : front);

        return null;
    }

    @Override
    protected void onPostExecute(Void v) {
        onInfoCollected(v);
    }

    /**
     * Set cameraReady first, because tryStart reads the activity's state straight after.
     */
    protected void onInfoCollected(Void v) {
        activity.cameraReady = true;
        activity.tryStart();
    }
}
