/*
 * Reloads the activity's WebView when the user pulls to refresh, switches its settings to skip the
 * cache, and then stops the refresh spinner.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.webkit.WebSettings;

class WebViewRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final WebViewerActivity activity;

    WebViewRefreshListener(WebViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // Each step checks for null, so a refresh before the view or layout exists does nothing.
        if (activity.webView != null) {
            activity. webView.reload();
            // The no-cache mode stays on the settings after this call, so later loads skip the
            // cache as well.
            activity.webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        }

        if (activity.refreshLayout != null) {
            // The spinner is stopped at once and does not wait for the page to finish loading.
            activity.refreshLayout.setRefreshing(false);
        }
    }
}
