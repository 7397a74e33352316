// Stand-in for the playback wrapper around the video player fork (com.renvivel.ycl.playback): device side.
// It runs the player's states without decoders: prepare() goes preparing -> buffering, reads the start of
// the source on a worker thread, then goes ready with one video and one audio track (a 720x1280 video
// size), or reports a load error and stays buffering until prepared again.
package com.renvivel.ycl.playback.player;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;
import android.widget.MediaController;

import com.google.android.exoplayerfork.MediaFormat;
import com.google.android.exoplayerfork.util.DebugTextViewHelper;

import java.io.IOException;
import java.util.concurrent.CopyOnWriteArrayList;

public class ExoPlayerWrapper implements DebugTextViewHelper.Provider {
    public static final int STATE_IDLE = 1;
    public static final int STATE_PREPARING = 2;
    public static final int STATE_BUFFERING = 3;
    public static final int STATE_READY = 4;

    private final MediaSource source;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final CopyOnWriteArrayList<PlayerStateListener> stateListeners = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<MetadataListener> metadataListeners = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<TextListener> textListeners = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<RendererEventListener> rendererListeners = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<PlaybackStatsListener> statsListeners = new CopyOnWriteArrayList<>();
    private int state = STATE_IDLE;
    private boolean playWhenReady;
    private boolean released;
    private long positionMs;
    private long playingSinceMs = -1;
    private final int[] selectedTracks = new int[3];

    public ExoPlayerWrapper(MediaSource source) {
        this.source = source;
    }

    public void addPlayerStateListener(PlayerStateListener listener) {
        stateListeners.add(listener);
    }

    public void addMetadataListener(MetadataListener listener) {
        metadataListeners.add(listener);
    }

    public void addTextListener(TextListener listener) {
        textListeners.add(listener);
    }

    /**
     * The source's renderer and load events go to the given listener.
     */
    public void addTrackSource(RendererEventListener listener) {
        rendererListeners.add(listener);
    }

    public void addPlaybackStatsListener(PlaybackStatsListener listener) {
        statsListeners.add(listener);
    }

    public MediaController.MediaPlayerControl getPlayer() {
        return control;
    }

    public void prepare() {
        setState(STATE_PREPARING);
        setState(STATE_BUFFERING);
        new Thread("ExoPlayerWrapper") {
            @Override
            public void run() {
                final long start = SystemClock.elapsedRealtime();
                try {
                    final long bytes = source.open();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (released) {
                                return;
                            }
                            for (PlaybackStatsListener l : statsListeners) {
                                l.onLoadCompleted(bytes, SystemClock.elapsedRealtime() - start);
                            }
                            for (PlayerStateListener l : stateListeners) {
                                l.onVideoSizeChanged(720, 1280, 0, 1f);
                            }
                            setState(STATE_READY);
                        }
                    });
                } catch (final IOException e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (released) {
                                return;
                            }
                            for (RendererEventListener l : rendererListeners) {
                                l.onLoadError(0, e);
                            }
                        }
                    });
                }
            }
        }.start();
    }

    private void setState(int newState) {
        updatePosition();
        state = newState;
        for (PlayerStateListener l : stateListeners) {
            l.onStateChanged(playWhenReady, state);
        }
    }

    private void updatePosition() {
        if (playingSinceMs >= 0) {
            positionMs += SystemClock.elapsedRealtime() - playingSinceMs;
        }
        playingSinceMs = state == STATE_READY && playWhenReady ? SystemClock.elapsedRealtime() : -1;
    }

    /**
     * The device would render into this surface; the stand-in draws nothing.
     */
    public void setSurface(Surface surface) {
    }

    public void clearSurface() {
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady != playWhenReady) {
            updatePosition();
            this.playWhenReady = playWhenReady;
            setState(state);
        }
    }

    public void setMuted(boolean muted) {
    }

    public void release() {
        released = true;
        updatePosition();
        state = STATE_IDLE;
        stateListeners.clear();
    }

    public int getTrackCount(int trackType) {
        return state == STATE_READY && trackType < 2 ? 1 : 0;
    }

    public MediaFormat getTrackFormat(int trackType, int index) {
        return trackType == 0
               ? new MediaFormat(String.valueOf(index), "video/avc", 1000000, 720, 1280, -1, -1, null, false)
               : new MediaFormat(String.valueOf(index), "audio/mp4a-latm", 128000, -1, -1, 2, 44100, "und", false);
    }

    public int getSelectedTrack(int trackType) {
        return selectedTracks[trackType];
    }

    public void selectTrack(int trackType, int index) {
        selectedTracks[trackType] = index;
    }

    @Override
    public long getCurrentPosition() {
        return positionMs + (playingSinceMs >= 0 ? SystemClock.elapsedRealtime() - playingSinceMs : 0);
    }

    public void seekTo(long pos) {
        positionMs = pos;
        if (playingSinceMs >= 0) {
            playingSinceMs = SystemClock.elapsedRealtime();
        }
    }

    private final MediaController.MediaPlayerControl control = new MediaController.MediaPlayerControl() {
        @Override
        public int getCurrentPosition() {
            return (int) ExoPlayerWrapper.this.getCurrentPosition();
        }

        @Override
        public void seekTo(int pos) {
            ExoPlayerWrapper.this.seekTo((long) pos);
        }

        @Override
        public void start() {
            setPlayWhenReady(true);
        }

        @Override
        public void pause() {
            setPlayWhenReady(false);
        }

        @Override
        public int getDuration() {
            return -1;
        }

        @Override
        public boolean isPlaying() {
            return playWhenReady && state == STATE_READY;
        }

        @Override
        public int getBufferPercentage() {
            return state == STATE_READY ? 100 : 0;
        }

        @Override
        public boolean canPause() {
            return true;
        }

        @Override
        public boolean canSeekBackward() {
            return true;
        }

        @Override
        public boolean canSeekForward() {
            return true;
        }

        @Override
        public int getAudioSessionId() {
            return 0;
        }
    };
}
