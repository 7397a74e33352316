package com.renvivel.ycl.bc.controller.fragment;

import android.app.Activity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.renvivel.appnav.R;
import com.renvivel.ycl.bc.widgetpool.common.BiDirectionSwipeRefreshLayout;
import com.renvivel.ycl.bc.widgetpool.common.CompletionCallback;

/**
 * Implements basic functionality for recycler view fragments.
 */
public abstract class BaseRecyclerFragment extends BaseBottomBarFragment {

    /**
     * The recycler view.
     */
    public RecyclerView recyclerView;

    /**
     * The associated swipe refresh layout.
     */
    public BiDirectionSwipeRefreshLayout swipeRefreshLayout;

    /**
     * Both listeners are created once per fragment and reused by every initViews call.
     */
    private final SwipeRefreshLayout.OnRefreshListener refreshListener = new RecyclerRefreshListener(this);
    private final CompletionCallback loadNextListener = new RecyclerLoadNextListener(this);

    /**
     * Initializes the fragment views.
     *
     * @param root The root view.
     */
    public void initViews(View root) {

        recyclerView = (RecyclerView) root.findViewById(R.id.recycler_view);
        swipeRefreshLayout = (BiDirectionSwipeRefreshLayout) root.findViewById(R.id.bc_pull_to_refresh_layout);

        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setColorSchemeResources(R.color.bc_color_main_style, R.color.bc_color_main_style, R.color.bc_color_main_style, R.color.bc_color_main_style);
            swipeRefreshLayout.setEnabled(true);
            // The indicator starts on and stays on until setRefreshing(false) is called.
            swipeRefreshLayout.setRefreshing(true);
            swipeRefreshLayout.setOnRefreshListener(refreshListener);
            swipeRefreshLayout.setOnLoadNextListener(loadNextListener);
            swipeRefreshLayout.setTarget(recyclerView);
        }
    }

    /**
     * Invoked when a page starts loading.
     */
    public void onFirstShown() {
    }

    /**
     * Invoked when a page has been loaded.
     */
    public void onLoadFinished() {
    }

    /**
     * Requests updating the refresh indicator state.
     *
     * @param refreshing So we are refreshing?
     */
    public void setRefreshing(final boolean refreshing) {

        // Gets the activity object.
        Activity host = getActivity();

        // RecyclerRefreshingTask does not check swipeRefreshLayout, so initViews must have found
        // it before this runs.
        if (host != null) {

            // Executes on UI thread.
            host.runOnUiThread(new RecyclerRefreshingTask(this, refreshing));
        }
    }

    /**
     * Invoked when pull-to-refresh is required.
     */
    public void onRefresh() {
    }

    /**
     * Invoked for the pagination loading.
     */
    public void onLoadNext() {
    }
}
