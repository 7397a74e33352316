/*
 * Logs each recording exception as a warning under the CameraActivity tag. Recording state and the
 * UI are left as they are.
 */
package com.renvivel.ycl.activity;

import com.renvivel.ycl.camera.RecordingErrorListener;
import com.pf.common.utility.Log;

class VideoRecordErrorListener implements RecordingErrorListener {

    final CameraActivity activity;

    VideoRecordErrorListener(
            final CameraActivity activity
    ) {

        super();

        this.activity = activity;
    }

    @Override
    public void onError(Exception e) {

        Log.warn("CameraActivity", "Video record exception", e);
    }
}
