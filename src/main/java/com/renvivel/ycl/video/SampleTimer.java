/*
 * Records timestamps only while enabled. The first sample only sets a baseline. Each later one
 * updates the last timestamp, count and total duration, and stop halts recording without resetting
 * these.
 */
package com.renvivel.ycl.video;

public class SampleTimer {
    private boolean enabled;
    private long firstTimestampUs = -1;
    private long lastTimestampUs;
    private int sampleCount;
    private long totalDurationUs;

    public synchronized void recordSample(long timestampUs, long durationUs) {
        if (!enabled) {
            return;
        }

        if (firstTimestampUs == -1) {
            firstTimestampUs = timestampUs;
        } else {
            lastTimestampUs = timestampUs;
            sampleCount++;
            totalDurationUs += durationUs;
        }
    }

    public synchronized void start() {
        enabled = true;
    }

    public synchronized void stop() {
        enabled = false;
    }
}
