/*
 * Callbacks by which the encoders report completion or a failure by its source.
 */
package com.renvivel.ycl.video;

public interface RecordingListener {
    void onComplete();

    void onMuxerError(Exception e);

    void onEncoderError(Exception e);

    void onAudioError(Exception e);

    void onVideoError(Exception e);

    void onSocketError(Exception e);
}
