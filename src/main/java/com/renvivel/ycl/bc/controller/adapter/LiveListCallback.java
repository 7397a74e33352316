/*
 * Listener for a live-stream list's loading lifecycle: start, progress by item count, selection of
 * one Live, loading and state changes, and finish.
 */
package com.renvivel.ycl.bc.controller.adapter;

import com.renvivel.ycl.bc.model.Live;

public interface LiveListCallback {
    public void onStart();

    public void onProgress(int size);

    public void onLiveSelected(Live live);

    public void onLoadingChanged(boolean refresh);

    public void onStateChanged(boolean refresh, boolean finished);

    public void onFinished();
}
