package com.renvivel.ycl.camera;

import com.renvivel.ycl.video.RecordingListener;

/**
 * Every callback logs a fixed message and then passes the exception to the helper's current
 * errorListener.
 */
class RecordingErrorForwarder implements RecordingListener {
    final CameraRecordingHelper helper;

    RecordingErrorForwarder(CameraRecordingHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onMuxerError(Exception e) {
        CameraController.logError("cannotCreateMuxer: " + e);
        helper.errorListener.onError(e);
    }

    @Override
    public void onEncoderError(Exception e) {
        CameraController.logError("cannotConfigureVideoEncoder: " + e);
        helper.errorListener.onError(e);
    }

    @Override
    public void onAudioError(Exception e) {
        CameraController.logError("cannotConfigureAudioEncoder: " + e);
        helper.errorListener.onError(e);
    }

    @Override
    public void onVideoError(Exception e) {
        CameraController.logError("cannotGetVideoOutputBuffer: " + e);
        helper.errorListener.onError(e);
    }

    @Override
    public void onSocketError(Exception e) {
        CameraController.logError("writeSampleDataFail: " + e);
        helper.errorListener.onError(e);
    }

    @Override
    public void onComplete() {
        CameraController.logError("audioIsNotInitialized:");
        helper.errorListener.onError(new Exception("audioIsNotInitialized"));
    }
}
