/*
 * Runs on one looper thread and owns the video codec, its input-surface renderer and the muxer,
 * driven by message codes. Code 0 sets up, 6 changes the transform, 3 draws a frame or ends input,
 * 4 and 5 bring audio chunks and format, and 2 stops. The muxer starts only once both the video
 * format and the audio format (message 5) are known. Until then, video output is copied into
 * pendingVideo and audio chunks wait in pendingAudio. Each frame message first drains the codec's
 * earlier output and writes queued audio. It then renders the new texture and frees the request
 * for its producer.
 */
package com.renvivel.ycl.video;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.opengl.EGLContext;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.pf.av.XMediaMuxer;
import com.pf.common.b.FrameCounter;
import com.pf.common.utility.Log;
import com.google.common.base.Throwables;

import java.net.SocketException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.LinkedList;
import java.util.Queue;

class EncoderHandler extends Handler {
    private MediaFormat videoFormat;
    private MediaFormat audioFormat;
    private MediaCodec videoCodec;
    private EglRenderer inputSurface;
    private XMediaMuxer muxer;
    /**
     * Both track indices stay -1 until startMuxerIfReady adds the tracks.
     */
    private int videoTrack = -1;
    private int audioTrack = -1;
    private boolean muxerStarted;
    /**
     * Copied video chunks, held only until the muxer starts and then written in FIFO order.
     */
    private final Queue<EncodedChunk> pendingVideo = new LinkedList<>();
    /**
     * Audio chunks from message 4. They are written only inside drainEncoder, so audio reaches the
     * muxer only when a video frame message is handled.
     */
    private final Queue<EncodedChunk> pendingAudio = new LinkedList<>();
    private final FrameCounter traceSection = new FrameCounter("Recording.EncOut");
    /**
     * Stays false until initEncoder succeeds with runAndWait true, and frame messages before that
     * are not encoded.
     */
    private boolean ready;
    /**
     * Kept so a renderer created later in createVideoCodec gets the latest transform too.
     */
    private TransformParams transform;
    final LiveRecordingFilter filter;
    private final SampleTimer stats;
    private final FrameTimeListener frameTimeListener;
    private final RecordingListener listener;

    public EncoderHandler(LiveRecordingFilter filter, Looper looper, SampleTimer stats, FrameTimeListener frameTimeListener, RecordingListener listener) {
        super(looper);
        this.filter = filter;
        this.stats = stats;
        this.frameTimeListener = frameTimeListener;
        this.listener = listener;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0: // set up the encoder
                initEncoder((EGLContext) msg.obj, msg.arg1, msg.arg2, true);
                break;
            case 6: // change transform
                transform = (TransformParams) msg.obj;
                if (inputSurface != null) {
                    inputSurface.setRotation(transform);
                }
                break;
            case 3: // video sample available
                // When not ready, the request is still marked available so a producer blocked in
                // waitWhileBusy is released.
                if (!ready) {
                    if (msg.obj != null) {
                        ((FrameRequest) msg.obj).markAvailable();
                    }
                    break;
                }

                FrameRequest request = (FrameRequest) msg.obj;
                // On every failure the request is marked available, for the same reason.
                // IllegalStateException goes to onVideoError, SocketException to onSocketError,
                // and anything else to onEncoderError.
                try {
                    drainEncoder(request);
                } catch (IllegalStateException e) {
                    if (request != null) {
                        request.markAvailable();
                    }
                    if (listener != null) {
                        listener.onVideoError(e);
                    }
                } catch (Exception e) {
                    Log.error("LiveRecordingFilter", "onVideoSampleAvailable exception", e);
                    if (request != null) {
                        request.markAvailable();
                    }
                    if (e instanceof SocketException) {
                        if (listener != null) {
                            listener.onSocketError(e);
                        }
                    } else if (listener != null) {
                        listener.onEncoderError(e);
                    }
                }
                break;
            case 4: // encoded audio data chunk
                pendingAudio.offer((EncodedChunk) msg.obj);
                break;
            case 2: // stop recording
                // The looper quits right after cleanup, so messages still queued are not handled.
                stopEncoder();
                Looper.myLooper().quit();
                break;
            case 5: // audio output format changed
                audioFormat = (MediaFormat) msg.obj;
                break;
        }
    }

    /**
     * Resetting ready first means frames that arrive during setup are skipped. With runAndWait
     * false, ready stays false even on success. Errors go to the listener instead of being thrown.
     */
    void initEncoder(EGLContext eglContext, int width, int height, boolean runAndWait) {
        ready = false;
        try {
            setupEncoder(eglContext, width, height);
            if (runAndWait) {
                ready = true;
            }
        } catch (Exception e) {
            if (listener != null) {
                listener.onEncoderError(e);
            }
        }
    }

    private void setupEncoder(EGLContext eglContext, int width, int height) {
        MediaFormat format = MediaFormat.createVideoFormat(filter.config.mimeType, width, height);
        // COLOR_FormatSurface makes the codec take its input from the surface the renderer draws
        // on, not from byte buffers.
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        format.setInteger(MediaFormat.KEY_BIT_RATE, filter.config.bitRate);
        format.setInteger(MediaFormat.KEY_FRAME_RATE, filter.config.frameRate);
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, filter.config.iFrameInterval);

        videoCodec = createVideoCodec(format, eglContext);
        muxer = createMuxer();
    }

    /**
     * createInputSurface sits between configure and start, the order MediaCodec requires. On
     * failure the output size is set to -1, the codec is released, and the error is rethrown
     * unchecked.
     */
    private MediaCodec createVideoCodec(MediaFormat format, EGLContext eglContext) {
        MediaCodec codec = null;
        try {
            codec = MediaCodec.createEncoderByType(filter.config.mimeType);
            codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            filter.config.outputWidth = format.getInteger(MediaFormat.KEY_WIDTH);
            filter.config.outputHeight = format.getInteger(MediaFormat.KEY_HEIGHT);

            inputSurface = new EglRenderer(eglContext, codec.createInputSurface());
            if (transform != null) {
                inputSurface.setRotation(transform);
            }
            codec.start();
            return codec;
        } catch (Exception e) {
            Log.error("LiveRecordingFilter", "createEncoder", e);
            filter.config.outputWidth = -1;
            filter.config.outputHeight = -1;
            if (codec != null) {
                codec.release();
            }
            throw Throwables.propagate(e);
        }
    }

    /**
     * On failure the listener gets onMuxerError here. The rethrow then reaches initEncoder, which
     * also calls onEncoderError, so one muxer failure produces both callbacks.
     */
    private XMediaMuxer createMuxer() {
        XMediaMuxer muxer = null;
        try {
            muxer = XMediaMuxer.create(filter.config.outputPath, 10000);
            muxer.setOrientationHint(filter.config.rotation);
            return muxer;
        } catch (Exception e) {
            Log.error("LiveRecordingFilter", "createMuxer", e);
            if (listener != null) {
                listener.onMuxerError(e);
            }
            if (muxer != null) {
                try {
                    muxer.release();
                } catch (Exception inner) {
                    Log.error("LiveRecordingFilter", "createMuxer MediaMuxer.release()", inner);
                }
            }
            throw Throwables.propagate(e);
        }
    }

    /**
     * Releases the codec, muxer and renderer in that order and nulls each one, so a repeated call
     * skips them. A muxer stop failure is caught so release still runs.
     */
    private void stopEncoder() {
        if (videoCodec != null) {
            try {
                videoCodec.signalEndOfInputStream();
            } catch (IllegalStateException e) {
                Log.error("LiveRecordingFilter", "onStopRecording signalEndOfInputStream", e);
            }
            videoCodec.stop();
            videoCodec.release();
            videoCodec = null;
        }

        if (muxer != null) {
            try {
                muxer.stop();
            } catch (Exception e) {
                // if the recording time is too short, the allocated buffer might be empty
                Log.error("LiveRecordingFilter", "MediaMuxer.stop(): Muxer doesn't have any data?", e);
            }
            try {
                muxer.release();
            } catch (IllegalStateException e) {
                Log.error("LiveRecordingFilter", "MediaMuxer.release(): Muxer doesn't have any data?", e);
            }
            muxer = null;
        }

        if (inputSurface != null) {
            inputSurface.release();
            inputSurface = null;
        }

        if (stats != null) {
            stats.stop();
        }
    }

    /**
     * A null request means finishing: end of input is signalled and each output wait grows from 1
     * ms to 3 s. Output is drained before the new frame is drawn, so the samples written here
     * belong to earlier frames.
     */
    private void drainEncoder(FrameRequest request) {
        ByteBuffer[] outputBuffers = videoCodec.getOutputBuffers();
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();

        boolean finished = request == null;
        boolean endOfStream = false;
        if (finished) {
            try {
                videoCodec.signalEndOfInputStream();
                endOfStream = false;
            } catch (IllegalStateException e) {
                Log.error("LiveRecordingFilter", "onVideoSampleAvailable", e);
            }
        } else {
            endOfStream = false;
        }

        do {
            // The loop exits when no output is ready or a buffer carries the end-of-stream flag.
            int outputIndex = videoCodec.dequeueOutputBuffer(info, finished ? 3000000 : 1000);
            if (outputIndex == MediaCodec.INFO_TRY_AGAIN_LATER) {
                // no output available yet
                endOfStream = true;
            } else if (outputIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                outputBuffers = videoCodec.getOutputBuffers();
            } else if (outputIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                videoFormat = videoCodec.getOutputFormat();
            } else if (outputIndex >= 0) {

                if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) == 0) {
                    // Codec config buffers are dropped; the track is built from the format caught
                    // on INFO_OUTPUT_FORMAT_CHANGED.
                    if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                        info.size = 0;
                    }

                    if (info.size != 0) {
                        ByteBuffer data = outputBuffers[outputIndex];
                        ((Buffer) data).position(info.offset);
                        ((Buffer) data).limit(info.offset + info.size);

                        traceSection.tick();

                        // Samples are written directly once the muxer runs. Before that they are
                        // copied, because the codec buffer is released just below.
                        if (muxerStarted) {
                            muxer.writeSampleData(videoTrack, data, info);

                            if (stats != null) {
                                // The stats are enabled by the first written video sample, and
                                // each one is recorded with duration 0.
                                stats.start();
                                stats.recordSample(info.presentationTimeUs, 0);
                            }
                        } else {
                            EncodedChunk chunk = new EncodedChunk(data, info);
                            pendingVideo.offer(chunk);
                        }
                    }
                }
                videoCodec.releaseOutputBuffer(outputIndex, false);
            }

        } while (!endOfStream && (info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) == 0);

        // Queued audio is flushed only after the muxer is started and its video backlog written.
        startMuxerIfReady();
        if (muxerStarted) {
            while (!pendingAudio.isEmpty()) {
                EncodedChunk chunk = pendingAudio.poll();
                muxer.writeSampleData(audioTrack, chunk.data, chunk.info);
            }
        }

        if (request != null) {
            inputSurface.drawFrame(request.textureId);
            // The millisecond timestamp is multiplied by 1000, so a 40 ms frame passes 40000.
            inputSurface.setPresentationTime(request.timestampMs * 1000);
            inputSurface.swapBuffers();

            // Released only after swapBuffers, so the producer cannot reuse the texture while it
            // is still being drawn.
            request.markAvailable();

            if (frameTimeListener != null) {
                frameTimeListener.onFrameTime(request.timestampMs);
            }
        }
    }

    /**
     * Tracks are added, video first and then audio, before start. Nothing happens until both
     * formats have arrived and the muxer exists.
     */
    private void startMuxerIfReady() {
        if (muxerStarted || muxer == null || videoFormat == null || audioFormat == null) {
            return;
        }
        videoTrack = muxer.addTrack(videoFormat);
        audioTrack = muxer.addTrack(audioFormat);
        muxer.start();
        muxerStarted = true;
        while (!pendingVideo.isEmpty()) {
            EncodedChunk chunk = pendingVideo.poll();
            muxer.writeSampleData(videoTrack, chunk.data, chunk.info);
        }
    }

}
