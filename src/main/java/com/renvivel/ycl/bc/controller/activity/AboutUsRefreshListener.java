/*
 * Handles a swipe-to-refresh gesture by reloading whatever page the activity's web view is
 * currently showing, reusing its current URL.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.support.v4.widget.SwipeRefreshLayout;

class AboutUsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final AboutUsShowDetailActivity activity;

    AboutUsRefreshListener(AboutUsShowDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.webView.loadUrl(activity.webView.getUrl());
    }

}
