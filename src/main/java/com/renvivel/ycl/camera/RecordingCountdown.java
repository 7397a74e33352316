/*
 * Countdown shown before recording starts. Each tick makes the gesture hint visible and shows the
 * tick number at a 100dp text size; on finish it starts recording.
 */
package com.renvivel.ycl.camera;

import android.view.View;

import com.renvivel.appnav.R;
import com.pf.common.utility.ResourceUtils;

class RecordingCountdown extends CountdownTimer {
    final CameraRecordingHelper helper;
    private final float digitSize = ResourceUtils.getDimension(R.dimen.t100dp);

    RecordingCountdown(CameraRecordingHelper helper, int startCount, int decrement) {
        super(startCount, decrement);
        this.helper = helper;
    }

    @Override
    protected void onTick(int tick) {
        helper.cameraController.gestureHintContent.setVisibility(View.VISIBLE);
        helper.cameraController.displayHint(String.valueOf(tick), digitSize);
    }

    @Override
    protected void onFinish() {
        // Recording toggles first. Then countdownFinished is set, and the preview callbacks, if
        // present, hear onPreviewResume.
        helper.onRecordToggle();
        helper.countdownFinished = true;
        if (helper.cameraController.callbacks != null)
            helper.cameraController.callbacks.onPreviewResume();
    }
}
