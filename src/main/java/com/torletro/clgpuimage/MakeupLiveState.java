/*
 * Per-filter mutable state: one enable flag per MakeupLiveFeatures constant, all false at first,
 * and a capture-frame type that starts at NONE.
 */
package com.torletro.clgpuimage;

class MakeupLiveState {
    final CLMakeupLiveFilter filter;
    boolean flag;
    CLMakeupLiveFilter.CaptureFrameType captureFrameType;
    boolean[] featureEnabled;

    MakeupLiveState(CLMakeupLiveFilter filter) {
        this.filter = filter;
        this.featureEnabled = new boolean[CLMakeupLiveFilter.MakeupLiveFeatures.values().length];
        this.captureFrameType = CLMakeupLiveFilter.CaptureFrameType.NONE;
    }
}
