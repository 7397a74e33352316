// Stand-in for the playback wrapper around the video player fork (com.renvivel.ycl.playback): device side,
// the bandwidth meter a DASH source adapts to; the stand-in adapts nothing.
package com.renvivel.ycl.playback;

public class BandwidthMeter {
}
