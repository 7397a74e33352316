package com.renvivel.ycl.bc.controller.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class AboutUsWebViewClient extends WebViewClient {

    final AboutUsShowDetailActivity activity;

    AboutUsWebViewClient(AboutUsShowDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * The base implementation returns false, so the WebView loads every URL itself.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        return super.shouldOverrideUrlLoading(view, url);
    }

}
