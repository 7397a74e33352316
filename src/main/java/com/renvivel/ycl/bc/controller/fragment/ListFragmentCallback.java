/*
 * Relays list-loading events from a live-list adapter to a BaseListFragment. Loading start and
 * finish toggle the pull-refresh spinner, and finish also re-checks the to-top button against the
 * current scroll position. Network and data state changes rebuild and show or hide the empty
 * layout, and loading changes toggle the footer cursor. Progress events are only logged.
 */
package com.renvivel.ycl.bc.controller.fragment;

import com.renvivel.ycl.bc.controller.adapter.LiveListCallback;
import com.renvivel.ycl.bc.model.Live;
import com.renvivel.utility.DebugLog;

public class ListFragmentCallback implements LiveListCallback {
    final BaseListFragment fragment;

    public ListFragmentCallback(BaseListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Selection does nothing here, so a subclass has to override this to react to a chosen live.
     */
    @Override
    public void onLiveSelected(Live live) {

    }

    @Override
    public void onStart() {
        // Sets refreshing state.
        fragment.setRefreshing(true);
    }

    @Override
    public void onFinished() {
        // Clears refreshing state.
        DebugLog.log(fragment.getClass().getSimpleName());
        fragment.setRefreshing(false);
        // Updates the to-top button visibility.
        fragment.updateToTopVisibility(fragment.listView, fragment.toTopButton);
    }

    @Override
    public void onStateChanged(boolean networkAvailable, boolean dataAvailable) {
        DebugLog.log(fragment.getClass().getSimpleName(), ": ", networkAvailable);
        fragment.onNetworkResult(networkAvailable, dataAvailable);
    }

    @Override
    public void onLoadingChanged(boolean loading) {
        DebugLog.log(fragment.getClass().getSimpleName(), ": ", loading);
        fragment.setFooterVisible(loading);
    }

    @Override
    public void onProgress(int progress) {
        DebugLog.log(fragment.getClass().getSimpleName(), ": ", progress);
    }
}
