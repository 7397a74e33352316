package com.renvivel.ycl.bc.controller.activity;

import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.renvivel.ycl.bc.utility.DeepLinkUtil;

/**
 * Web view client of widget posts: links the app handles open in the app, the rest in the view.
 */
class PostWebViewClient extends WebViewClient
{
    PostWebViewClient(PostViewHolder detailview)
    {
        super();
        detailView = detailview;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url)
    {
        return DeepLinkUtil.handleDeepLink(detailView.activity, Uri.parse(url));
    }

    final PostViewHolder detailView;
}
