/*
 * Loads the page named by the RedirectUrl extra into a WebView with JavaScript enabled. The
 * BrowserMode extra is stored as the state of a WebViewerSettings. Its allowZoom flag drives the
 * zoom settings, and its allowNavigation flag lets Back step through page history. A swipe-refresh
 * listener reloads the page.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.renvivel.appnav.BaseActivity;
import com.renvivel.appnav.R;

/**
 * Shows the page of the "RedirectUrl" extra in a WebView; pulling down reloads it. "BrowserMode"
 * is kept as the settings' state.
 */
public class WebViewerActivity extends BaseActivity
{
    WebView webView;
    WebSettings webSettings;
    SwipeRefreshLayout refreshLayout;
    private final WebViewerSettings settings = new WebViewerSettings(this);

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bc_activity_web_viewer);
        // This is assigned before allowZoom and allowNavigation are read below; without the extra
        // the mode is 0.
        settings.state = getIntent().getIntExtra("BrowserMode", 0);

        webView = (WebView) findViewById(R.id.web_viewer_webview);
        webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(settings.allowZoom);
        webSettings.setBuiltInZoomControls(settings.allowZoom);
        // With a plain WebViewClient, followed links keep loading inside this WebView instead of
        // being handed to another app.
        webView.setWebViewClient(new WebViewClient());
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.web_viewer_refresh);
        refreshLayout.setOnRefreshListener(new WebViewRefreshListener(this));

        String url = getIntent().getStringExtra("RedirectUrl");
        // Without the extra nothing is loaded, and the WebView stays blank.
        if (url != null)
        {
            webView.loadUrl(url);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Back walks the page history first, when navigation is allowed.
        if (keyCode == KeyEvent.KEYCODE_BACK && settings.allowNavigation && webView.canGoBack())
        {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
