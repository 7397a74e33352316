// Stand-in for the playback wrapper around the video player fork (com.renvivel.ycl.playback): device side, logs a playback session's metadata and load figures.
package com.renvivel.ycl.playback;

import android.os.SystemClock;
import android.util.Log;

import com.google.android.exoplayerfork.metadata.id3.Id3Frame;
import com.renvivel.ycl.playback.player.MetadataListener;
import com.renvivel.ycl.playback.player.PlaybackStatsListener;

import java.util.List;

public class EventLogger implements MetadataListener, PlaybackStatsListener {
    private static final String TAG = "EventLogger";

    private long sessionStartTimeMs;

    public void startSession() {
        sessionStartTimeMs = SystemClock.elapsedRealtime();
        Log.d(TAG, "start [0]");
    }

    public void endSession() {
        Log.d(TAG, "end [" + (SystemClock.elapsedRealtime() - sessionStartTimeMs) + "]");
    }

    @Override
    public void onMetadata(List<Id3Frame> id3Frames) {
        Log.d(TAG, "metadata [" + id3Frames.size() + "]");
    }

    @Override
    public void onLoadCompleted(long bytesLoaded, long elapsedMs) {
        Log.d(TAG, "loadEnd [" + bytesLoaded + " bytes, " + elapsedMs + " ms]");
    }
}
