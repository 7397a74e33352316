package com.renvivel.ycl.bc.controller.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class AboutUsChromeClient extends WebChromeClient {

    final AboutUsShowDetailActivity activity;

    AboutUsChromeClient(AboutUsShowDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // Progress 100 means the page has finished, so the refresh spinner stops. Below 100 the
        // spinner is switched on only when it is not already refreshing.
        if (newProgress == 100) {
            activity.swipeRefresh.setRefreshing(false);
        } else {
            if (!activity.swipeRefresh.isRefreshing()) {
                activity.swipeRefresh.setRefreshing(true);
            }
        }
        super.onProgressChanged(view, newProgress);
    }
}
