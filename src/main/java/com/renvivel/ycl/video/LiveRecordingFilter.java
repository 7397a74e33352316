package com.renvivel.ycl.video;

import android.opengl.EGL14;
import android.os.HandlerThread;
import android.os.SystemClock;

import com.torletro.clgpuimage.BaseFilter;
import com.pf.common.utility.Log;

import java.nio.FloatBuffer;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The last pass of the camera's filter group: draws the made-up frame to the screen and, while
 * recording, hands the same texture to the video encoder (EncoderController) and runs the
 * microphone encoder (AudioEncoder) beside it. The encoder is set up on the GL thread at the first
 * frame after start, sharing that thread's EGL context.
 */
public class LiveRecordingFilter extends BaseFilter {
    public enum RecordingState {
        START, PAUSE, RESUME, STOP
    }

    final AtomicInteger state = new AtomicInteger(RecordingState.STOP.ordinal());
    volatile boolean stopRequested;
    EncoderConfig config;
    EncoderController encoder;
    RecordingListener listener;
    private AudioEncoder audioEncoder;
    private boolean encoderReady;
    private boolean mirrored;
    private int lastTextureId = -1;
    private int frameIndex;
    private long startTimeMs;

    void start() {
        stopRequested = false;
        encoderReady = false;
        frameIndex = 0;
        startTimeMs = 0;
        final HandlerThread thread = new HandlerThread("LiveRecordingFilter");
        thread.start();
        encoder = new EncoderController(this, thread.getLooper(), new SampleTimer(), null, listener);
        audioEncoder = new AudioEncoder(this, config, listener);
        state.set(RecordingState.START.ordinal());
        new Thread(audioEncoder, "LiveRecordingAudio").start();
    }

    void pause() {
        state.set(RecordingState.PAUSE.ordinal());
    }

    void resume() {
        state.set(RecordingState.RESUME.ordinal());
    }

    /**
     * Command 2 releases codec and muxer and quits the encoder looper.
     */
    void stop() {
        state.set(RecordingState.STOP.ordinal());
        stopRequested = true;
        if (encoder != null) {
            encoder.sendCommand(2);
            encoder = null;
        }
        audioEncoder = null;
        encoderReady = false;
    }

    void markPreviewStarted() {
        if (startTimeMs == 0 && isRecording()) {
            startTimeMs = SystemClock.elapsedRealtime();
        }
    }

    boolean isRecording() {
        final int s = state.get();
        return s == RecordingState.START.ordinal() || s == RecordingState.RESUME.ordinal();
    }

    boolean isAudioEncoding() {
        return audioEncoder != null && audioEncoder.isRecording();
    }

    void setMirror(boolean mirror) {
        mirrored = mirror;
        if (encoder != null) {
            encoder.sendCommandWithData(6, new TransformParams(config.rotation, mirrored, false));
        }
    }

    @Override
    public void onDraw(final int textureId, final FloatBuffer cubeBuffer, final FloatBuffer textureBuffer) {
        super.onDraw(textureId, cubeBuffer, textureBuffer);
        lastTextureId = textureId;
    }

    /**
     * Runs on the GL thread once the frame has been drawn: sets up the encoder on the first frame
     * and sends the drawn texture as command 3.
     */
    void encodeFrame(long timestampUs) {
        final EncoderController controller = encoder;
        if (controller == null || !isRecording() || lastTextureId < 0) {
            return;
        }
        if (!encoderReady) {
            try {
                controller.runAndWait(config.videoWidth, config.videoHeight, EGL14.eglGetCurrentContext());
                controller.sendCommandWithData(6, new TransformParams(config.rotation, mirrored || config.mirrored, false));
            } catch (RuntimeException e) {
                Log.error("LiveRecordingFilter", "encoder setup", e);
                if (listener != null) {
                    listener.onEncoderError(e);
                }
                return;
            } finally {
                encoderReady = true;
            }
        }
        final FrameRequest request = new FrameRequest(lastTextureId, frameIndex++);
        request.timestampMs = timestampUs >= 0 ? timestampUs / 1000 : SystemClock.elapsedRealtime() - startTimeMs;
        request.markBusy();
        controller.sendCommandWithData(3, request);
    }
}
