/*
 * Collects recording settings with fixed formats and adjustable defaults. The fixed formats are
 * H.264 video, MPEG-4 audio, mono input and 16-bit PCM. The defaults are 24 fps, a keyframe every
 * second, 3 Mbps video, 44.1 kHz and 64 kbps audio.
 */
package com.renvivel.ycl.video;

import android.media.AudioFormat;
import android.os.Environment;

import java.io.File;

public class EncoderConfigBuilder {
    final String mimeType = "video/avc"; // H.264 Advanced Video Coding
    final String audioMimeType = "audio/mp4a-latm";
    final int channelConfig = AudioFormat.CHANNEL_IN_MONO;
    final int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
    /**
     * Evaluated once per builder, under the external storage root.
     */
    String outputPath = new File(Environment.getExternalStorageDirectory(), "YCL.mp4").getAbsolutePath();
    int frameRate = 24;
    int iFrameInterval = 1; // second
    int bitRate = 3000000;
    int sampleRate = 44100;
    int audioBitRate = 64000;
    /**
     * These stay 0 unless setVideoSize or setRotation is called.
     */
    int videoWidth;
    int videoHeight;
    int rotation;
    boolean mirrored;

    public EncoderConfigBuilder setOutputPath(String outputPath) {
        this.outputPath = outputPath;
        return this;
    }

    public EncoderConfigBuilder setBitRates(int videoBitRate, int audioBitRate) {
        this.bitRate = videoBitRate;
        this.audioBitRate = audioBitRate;
        return this;
    }

    public EncoderConfigBuilder setVideoSize(int videoWidth, int videoHeight) {
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
        return this;
    }

    public EncoderConfigBuilder setRotation(int rotation) {
        // Any angle other than 0, 90, 180 or 270 is rejected here. The accepted value later
        // becomes the muxer's orientation hint.
        if (!(rotation == 0 || rotation == 90 || rotation == 180 || rotation == 270)) {
            throw new IllegalArgumentException("Unsupported angle: " + rotation);
        }
        this.rotation = rotation;
        return this;
    }

    public EncoderConfigBuilder setMirrored(boolean mirrored) {
        this.mirrored = mirrored;
        return this;
    }

    public EncoderConfig build() {
        return new EncoderConfig(this);
    }
}
