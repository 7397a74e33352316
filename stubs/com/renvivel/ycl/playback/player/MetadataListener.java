// Stand-in for the playback wrapper around the video player fork (com.renvivel.ycl.playback): device side, receives ID3 timed metadata.
package com.renvivel.ycl.playback.player;

import com.google.android.exoplayerfork.metadata.id3.Id3Frame;

import java.util.List;

public interface MetadataListener {
    void onMetadata(List<Id3Frame> id3Frames);
}
