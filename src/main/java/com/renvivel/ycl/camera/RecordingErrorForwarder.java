/*
 * Bridges RecordingCtrl's listener callbacks to CameraRecordingHelper. Each callback reports a
 * tagged message through CameraController.handleVideoRecordingError, then passes an exception to
 * the helper's errorListener, which is NO_OP unless replaced.
 */
package com.renvivel.ycl.camera;

import com.renvivel.ycl.video.RecordingListener;

class RecordingErrorForwarder implements RecordingListener {
    final CameraRecordingHelper helper;

    RecordingErrorForwarder(CameraRecordingHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onMuxerError(Exception e) {
        CameraController.handleVideoRecordingError("cannotCreateMuxer: " + e);
        // errorListener is read when each error arrives, so a listener set after start still
        // receives errors.
        helper.errorListener.onError(e);
    }

    @Override
    public void onEncoderError(Exception e) {
        CameraController.handleVideoRecordingError("cannotConfigureVideoEncoder: " + e);
        helper.errorListener.onError(e);
    }

    @Override
    public void onAudioError(Exception e) {
        CameraController.handleVideoRecordingError("cannotConfigureAudioEncoder: " + e);
        helper.errorListener.onError(e);
    }

    @Override
    public void onVideoError(Exception e) {
        CameraController.handleVideoRecordingError("cannotGetVideoOutputBuffer: " + e);
        helper.errorListener.onError(e);
    }

    @Override
    public void onSocketError(Exception e) {
        CameraController.handleVideoRecordingError("writeSampleDataFail: " + e);
        helper.errorListener.onError(e);
    }

    @Override
    public void onComplete() {
        // onComplete receives no exception, so one is built here for the listener.
        CameraController.handleVideoRecordingError("audioIsNotInitialized:");
        helper.errorListener.onError(new Exception("audioIsNotInitialized"));
    }
}
