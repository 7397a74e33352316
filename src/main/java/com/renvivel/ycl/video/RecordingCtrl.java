package com.renvivel.ycl.video;

import com.torletro.clgpuimage.Frame;
import com.torletro.clgpuimage.FrameConsumer;

/**
 * Record, pause, resume and stop over one LiveRecordingFilter. Also the consumer of drawn camera
 * frames, which it passes on to the encoder while recording.
 */
public class RecordingCtrl implements FrameConsumer<Frame> {
    public enum Status {
        UNKNOWN, START, PAUSE, RESUME, STOP;

        public boolean isUnknown() {
            return this == UNKNOWN;
        }

        public boolean isActive() {
            return this == START || this == RESUME;
        }
    }

    private final LiveRecordingFilter filter = new LiveRecordingFilter();
    private Status status = Status.UNKNOWN;

    public void setListener(RecordingListener listener) {
        filter.listener = listener;
    }

    public void setConfig(EncoderConfig config) {
        filter.config = config;
    }

    /**
     * STOP or UNKNOWN starts recording, START or RESUME pauses, PAUSE resumes.
     */
    public void toggle() {
        switch (status) {
            case START:
            case RESUME:
                filter.pause();
                status = Status.PAUSE;
                break;
            case PAUSE:
                filter.resume();
                status = Status.RESUME;
                break;
            default:
                filter.start();
                status = Status.START;
                break;
        }
    }

    public void stop() {
        if (status != Status.STOP && !status.isUnknown()) {
            filter.stop();
            status = Status.STOP;
        }
    }

    public void release() {
        filter.stop();
        status = Status.STOP;
    }

    public void resetStatus() {
        status = Status.UNKNOWN;
    }

    public Status getStatus() {
        return status;
    }

    public LiveRecordingFilter getFilter() {
        return filter;
    }

    public void setMirror(boolean mirror) {
        filter.setMirror(mirror);
    }

    /**
     * Called for each preview frame; the first one after a start sets the recording clock.
     */
    public void onPreviewStarted() {
        filter.markPreviewStarted();
    }

    public boolean isAudioEncoding() {
        return filter.isAudioEncoding();
    }

    public FrameConsumer<? super Frame> getFrameConsumer() {
        return this;
    }

    @Override
    public void consume(Frame frame) {
        filter.encodeFrame(frame.getTimestamp());
    }
}
