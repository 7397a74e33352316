// Stand-in for the playback wrapper around the video player fork (com.renvivel.ycl.playback): device side, receives the renderers' and loader's errors and the dropped-frame counts.
package com.renvivel.ycl.playback.player;

import android.media.MediaCodec;

import com.google.android.exoplayerfork.MediaCodecTrackRenderer;
import com.google.android.exoplayerfork.audio.AudioTrack;

import java.io.IOException;

public interface RendererEventListener {
    void onDrmError(Exception e);

    void onAudioInitError(AudioTrack.InitializationException e);

    void onAudioWriteError(AudioTrack.WriteException e);

    void onDecoderInitError(MediaCodecTrackRenderer.DecoderInitializationException e);

    void onCryptoError(MediaCodec.CryptoException e);

    void onLoadError(int sourceId, IOException e);

    void onVideoError(Exception e);

    void onDroppedFrames(int count, long elapsed, long nowMs);
}
