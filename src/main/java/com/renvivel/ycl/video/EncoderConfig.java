/*
 * Snapshot of the builder's settings, read by the audio encoder and the encoder handler.
 */
package com.renvivel.ycl.video;

public class EncoderConfig {
    final String mimeType;
    final int bitRate;
    final int frameRate;
    final int iFrameInterval;
    final String audioMimeType;
    final int sampleRate;
    final int channelConfig;
    final int audioFormat;
    final int audioBitRate;
    final int videoWidth;
    final int videoHeight;
    final int rotation;
    /**
     * Every field above is final and copied once from the builder.
     */
    final boolean mirrored;

    final String outputPath;
    /**
     * The only mutable fields. The encoder handler fills them with the configured video size and
     * sets them to -1 when codec setup fails.
     */
    int outputWidth;
    int outputHeight;

    EncoderConfig(EncoderConfigBuilder builder) {
        outputPath = builder.outputPath;
        mimeType = builder.mimeType;
        bitRate = builder.bitRate;
        frameRate = builder.frameRate;
        iFrameInterval = builder.iFrameInterval;
        audioMimeType = builder.audioMimeType;
        audioBitRate = builder.audioBitRate;
        sampleRate = builder.sampleRate;
        channelConfig = builder.channelConfig;
        audioFormat = builder.audioFormat;
        videoWidth = builder.videoWidth;
        videoHeight = builder.videoHeight;
        rotation = builder.rotation;
        mirrored = builder.mirrored;
    }

}
