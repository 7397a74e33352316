/*
 * Plays the two camera countdown sounds through a SoundPool on the system stream, loading each one
 * on first request. When enabled, the first playSound for an index only starts loading and records
 * the returned id in lastStreamId. SoundLoadListener plays that sound once loading succeeds,
 * unless a later load was requested in the meantime. Later requests for the index play the cached
 * id at once, at the system stream's current volume ratio.
 */
package com.renvivel.ycl.camera;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.renvivel.appnav.Globals;
import com.renvivel.appnav.R;

/**
 *         Helper class to play camera countdown sound effects. The sound resources must be defined in
 *         {@link #soundResIds}.
 */

public class SoundEffectPlayer {
    private static final int[] soundResIds = new int[] {R.raw.camera_countdown_pre, R.raw.camera_countdown_post};
    private SoundPool soundPool;
    private AudioManager audioManager;
    /**
     * Holds the SoundPool load id for each sound index, with -1 meaning not yet loaded.
     */
    private int[] streamIds;

    private boolean enabled = true;

    int lastStreamId;

    public SoundEffectPlayer(Activity activity) {
        // volume keys control the system stream
        activity.setVolumeControlStream(AudioManager.STREAM_SYSTEM);

        this.audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        this.soundPool = new SoundPool(soundResIds.length, AudioManager.STREAM_SYSTEM, 0);
        this.soundPool.setOnLoadCompleteListener(new SoundLoadListener(this));
        streamIds = new int[soundResIds.length];
        for (int i = 0; i < streamIds.length; i++) {
            streamIds[i] = -1;
        }

        lastStreamId = -1;
    }

    public synchronized void playSound(int soundIndex) {
        // An index outside 0..1 is a programming error and throws even when sound is disabled.
        if (soundIndex < 0 || soundIndex >= soundResIds.length) {
            throw new RuntimeException("Unknown sound requested: " + soundIndex);
        }
        if (!enabled) {
            return;
        }

        int streamId = streamIds[soundIndex];
        if (streamId == -1) {
            streamId = lastStreamId = soundPool.load(Globals.getAppContext(), soundResIds[soundIndex], 1);
            streamIds[soundIndex] = streamId;
        } else {
            float currentVolume = getVolumeRatio();
            soundPool.play(streamIds[soundIndex], currentVolume, currentVolume, 1, 0, 1f);
        }
    }

    public void release() {
        soundPool.release();
    }

    final float getVolumeRatio() {
        int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_SYSTEM);
        int maxVolum = audioManager.getStreamMaxVolume(AudioManager.STREAM_SYSTEM);
        // Scales playback to the current system volume; for example, 3 out of 15 gives 0.2.
        return (float) currentVolume / maxVolum;
    }
}
