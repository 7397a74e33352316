/*
 * Captures microphone PCM through AudioRecord on its own thread and encodes it with MediaCodec
 * using the AAC LC profile. The codec's output format goes to the shared encoder handler as
 * message 5, and each encoded chunk goes as message 4. run prepares the recorder and codec, loops
 * until the shared filter state reads STOP, and releases both in its finally block. Presentation
 * times come from counting the bytes actually read, not from a clock, so the timeline depends only
 * on how much audio was queued.
 */
package com.renvivel.ycl.video;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaRecorder;

import com.pf.common.utility.Log;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

class AudioEncoder implements Runnable {
    final LiveRecordingFilter filter;
    private final EncoderConfig config;
    /**
     * Set true by the constructor and cleared only in encodeLoop once the filter state reads STOP,
     * so that is the only way to end the loop.
     */
    private boolean running;
    private MediaCodec codec;
    private AudioRecord audioRecord;
    /**
     * Both arrays are fetched after codec.start and are indexed by the indices that
     * dequeueInputBuffer and dequeueOutputBuffer return. The output array is fetched again on
     * INFO_OUTPUT_BUFFERS_CHANGED.
     */
    private ByteBuffer[] inputBuffers;
    private ByteBuffer[] outputBuffers;
    /**
     * Running presentation time in microseconds. It starts at 0 and grows by the duration of each
     * queued read.
     */
    private long audioTimeUs;
    /**
     * Bytes requested per read and the codec's maximum input size. It is the smallest multiple of
     * the recorder's minimum buffer size that covers 20 ms.
     */
    private int bufferSize;
    private final RecordingListener listener;

    public AudioEncoder(LiveRecordingFilter filter, EncoderConfig config, RecordingListener listener) {
        this.filter = filter;
        this.running = true;
        this.config = config;
        this.listener = listener;
    }

    /**
     * Returns false before prepareCodec has run and after releaseResources has set audioRecord
     * back to null.
     */
    public boolean isRecording() {
        return audioRecord != null && audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING;
    }

    /**
     * Adds whole minimum-size buffers until their combined duration reaches durationUs. For
     * example, at 44100 Hz mono 16-bit, a 3528-byte minimum lasts 40000 us: a 20000 us target
     * returns 3528 and an 80000 us target returns 7056.
     */
    private int computeBufferSizeForDuration(int sampleRate, int channelConfig, int audioFormat, long durationUs) {
        final int minBufferSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig, audioFormat);
        final long frameDurationUs = computeFrameDurationUs(minBufferSize,
                channelConfig == AudioFormat.CHANNEL_IN_MONO ? 1 : 2, sampleRate, audioFormat);
        long actualDuration = frameDurationUs;
        int bufferSize = minBufferSize;
        while (actualDuration < durationUs) {
            bufferSize += minBufferSize;
            actualDuration += frameDurationUs;
        }
        return bufferSize;
    }

    /**
     * Any format other than 16-bit PCM is counted as one byte per sample. For example, 1764 bytes
     * at 44100 Hz mono 16-bit is 1764 / 88200 s = 20000 us; the double division keeps the fraction
     * before truncation.
     */
    private long computeFrameDurationUs(int bytes, int channelCount, int sampleRate, int audioFormat) {
        final int bytePerSample = audioFormat == AudioFormat.ENCODING_PCM_16BIT ? 2 : 1;
        return (long) ((double)bytes / (bytePerSample * channelCount * sampleRate) * 1000000);
    }

    private void prepareCodec() throws IOException {

        // 1/50 = 0.02s = 20ms
        bufferSize = computeBufferSizeForDuration(config.sampleRate, config.channelConfig, config.audioFormat, 20000);

        // The recorder's internal buffer targets 80 ms, four times the per-read target, so capture
        // has slack between reads.
        int recorderBufferSize = computeBufferSizeForDuration(config.sampleRate, config.channelConfig,
                config.audioFormat, 80000);

        audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, config.sampleRate, config.channelConfig,
                config.audioFormat, recorderBufferSize);

        codec = MediaCodec.createEncoderByType(config.audioMimeType);
        final MediaFormat format = new MediaFormat();
        format.setString(MediaFormat.KEY_MIME, config.audioMimeType);
        format.setInteger(MediaFormat.KEY_BIT_RATE, config.audioBitRate);
        format.setInteger(MediaFormat.KEY_SAMPLE_RATE, config.sampleRate);
        // The channel count is derived the same way as in computeFrameDurationUs, so the codec and
        // the timestamp math agree.
        format.setInteger(MediaFormat.KEY_CHANNEL_COUNT, config.channelConfig == AudioFormat.CHANNEL_IN_MONO ? 1 : 2);
        format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
        // The maximum input size equals the read size, so one full read always fits in one input
        // buffer.
        format.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, bufferSize);
        codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);

        codec.start();
        inputBuffers = codec.getInputBuffers();
        outputBuffers = codec.getOutputBuffers();

        // Recording starts only after the codec is running and its buffer arrays are fetched.
        audioRecord.startRecording();
    }

    /**
     * Stopping the recorder has its own catch so release still runs if stop throws. The outer
     * catch covers codec.stop and codec.release. Fields are nulled so a second call does nothing.
     */
    private void releaseResources() {
        try {
            if (audioRecord != null) {
                try {
                    audioRecord.stop();
                } catch (IllegalStateException e) {
                    Log.error("LiveRecordingFilter", "stopRecording audio", e);
                }
                audioRecord.release();
                audioRecord = null;
            }

            if (codec != null) {
                codec.stop();
                codec.release();
                codec = null;
            }
        } catch (IllegalStateException e) {
            Log.error("LiveRecordingFilter", "stopRecording audio", e);
        }
    }

    @Override
    public void run() {
        try {
            prepareCodec();
            encodeLoop();
        } catch (Exception e) {
            // If the recorder was never built or failed to initialize, the end is reported as
            // onComplete rather than as an audio error. Otherwise the exception goes to
            // onAudioError.
            if (listener != null) {
                if (audioRecord == null || audioRecord.getState() == AudioRecord.STATE_UNINITIALIZED) {
                    listener.onComplete();
                } else {
                    listener.onAudioError(e);
                }
            }
        } finally {
            // Runs after a normal end and after a failure alike.
            releaseResources();
        }
    }

    private void encodeLoop() {
        while (running) {
            // After STOP is seen, the current pass still reads, queues and drains once more before
            // the loop exits.
            if (filter.state.get() == LiveRecordingFilter.RecordingState.STOP.ordinal()) {
                running = false;
            }

            // Waits up to 1000 us for an input buffer. A negative index skips input for this pass,
            // but the output drain below still runs.
            int inputIndex = codec.dequeueInputBuffer(1000);
            if (inputIndex >= 0) {
                ByteBuffer inputBuffer = inputBuffers[inputIndex];
                ((Buffer) inputBuffer).clear();
                int bytesRead;
                boolean readFailed = false;
                // samples read while paused, before stopRequested is set, are dropped
                do {
                    // Reads drop in the same buffer, and audioTimeUs only advances after the loop,
                    // so paused audio adds no time to the timeline.
                    bytesRead = audioRecord.read(inputBuffer, bufferSize);
                    // On either error code the buffer is not queued, and the timestamp stays where
                    // it was.
                    if (bytesRead == AudioRecord.ERROR_BAD_VALUE) {
                        readFailed = true;
                        break;
                    }
                    if (bytesRead == AudioRecord.ERROR_INVALID_OPERATION) {
                        readFailed = true;
                        break;
                    }
                } while (filter.state.get() == LiveRecordingFilter.RecordingState.PAUSE.ordinal() && !filter.stopRequested);
                if (!readFailed) {
                    // The duration comes from bytesRead, not bufferSize, so a short read advances
                    // time only by what it holds.
                    final long frameDurationUs = computeFrameDurationUs(
                            bytesRead,
                            config.channelConfig == AudioFormat.CHANNEL_IN_MONO ? 1 : 2,
                            config.sampleRate,
                            config.audioFormat
                    );

                    Log.debug("LiveRecordingFilter", "audio time=" + audioTimeUs);
                    codec.queueInputBuffer(inputIndex, 0, bytesRead, audioTimeUs, 0);
                    audioTimeUs += frameDurationUs;
                }
            }

            // Drains all ready output each pass. INFO_TRY_AGAIN_LATER, despite the variable's
            // name, just means nothing is ready and ends the drain.
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            boolean endOfStream = false;
            do {
                int outputIndex = codec.dequeueOutputBuffer(info, 1000);
                if (outputIndex == MediaCodec.INFO_TRY_AGAIN_LATER) {
                    endOfStream = true;
                } else if (outputIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                    outputBuffers = codec.getOutputBuffers();
                } else if (outputIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    // 5: audio output format changed
                    filter.encoder.sendCommandWithData(5, codec.getOutputFormat());
                } else if (outputIndex >= 0) {
                    if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        codec.releaseOutputBuffer(outputIndex, false);
                        break;
                    }
                    // Codec config buffers are zeroed so they are never sent as chunks; the
                    // handler uses the format from message 5 for its track.
                    if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                        info.size = 0;
                    }

                    // An empty buffer is released and also ends this drain pass.
                    if (info.size == 0) {
                        codec.releaseOutputBuffer(outputIndex, false);
                        break;
                    }
                    ByteBuffer data = outputBuffers[outputIndex];
                    ((Buffer) data).position(info.offset);
                    ((Buffer) data).limit(info.offset + info.size);
                    // The chunk copies the bytes, which is what allows the codec buffer to be
                    // released right after the send.
                    EncodedChunk chunk = new EncodedChunk(data, info);
                    // 4: encoded audio data chunk
                    filter.encoder.sendCommandWithData(4, chunk);

                    codec.releaseOutputBuffer(outputIndex, false);
                }
            } while (!endOfStream);
        }
    }

}
