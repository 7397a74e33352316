// Stand-in for the playback wrapper around the video player fork (com.renvivel.ycl.playback): device side, receives the current subtitle cues.
package com.renvivel.ycl.playback.player;

import com.google.android.exoplayerfork.text.Cue;

import java.util.List;

public interface TextListener {
    void onCues(List<Cue> cues);
}
