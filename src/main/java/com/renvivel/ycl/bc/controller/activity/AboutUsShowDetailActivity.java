/*
 * Shows a titled web page passed in through intent extras: "Title" for the top bar, "Url" for the
 * page and "jumpToMain" for whether leaving should open the home screen. onCreate reads the
 * extras, then initWebView sets up zoomable, JavaScript-enabled single-column rendering, the
 * refresh colors and listener, and the chrome client. Back handling in goBack and onKeyDown shares
 * the openMainOnExit flag.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.renvivel.appnav.ActivityLauncher2;
import com.renvivel.appnav.BaseYclActivity;
import com.renvivel.appnav.R;

public class AboutUsShowDetailActivity extends BaseYclActivity
{
	private Bundle extras;
	WebView webView;
	SwipeRefreshLayout swipeRefresh;
	private String title;
	private boolean openMainOnExit;

	@Override
	protected void onCreate(android.os.Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bc_activity_about_us_show_detail);
		extras = getIntent().getExtras();
		if(extras != null)
		{
			title = extras.get("Title").toString();
			// Defaults to false when the extra is absent.
			openMainOnExit = extras.getBoolean("jumpToMain", false);
		}
		initWebView(title != null ? title : "");
	}

	private void initWebView(String title)
	{
		if(title == null)
			setTopBarTitleText("出错了");
		else
		{
			setTopBarTitleText(title);
			webView = (WebView)findViewById(R.id.rule_webview);
			webView.getSettings().setJavaScriptEnabled(true);
			webView.getSettings().setSupportZoom(true);
			webView.getSettings().setBuiltInZoomControls(true);
			webView.getSettings().setUseWideViewPort(true);
			webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
			webView.getSettings().setLoadWithOverviewMode(true);
			if(extras.get("Url") != null)
				loadPageInView(webView, extras.get("Url").toString());
			swipeRefresh = (SwipeRefreshLayout)findViewById(R.id.swipe_container);
			swipeRefresh.setColorSchemeResources(new int[]{ R.color.bc_color_main_style, R.color.bc_color_main_style, R.color.bc_color_main_style,
					R.color.bc_color_main_style });
			swipeRefresh.setOnRefreshListener(new AboutUsRefreshListener(this));
			webView.setWebChromeClient(new AboutUsChromeClient(this));
		}
	}

	@Override
	protected boolean goBack()
	{
		// With the flag set, the home screen is launched before this activity finishes; the true
		// return marks the back action as handled.
		if(openMainOnExit)
		{
			ActivityLauncher2.openHome((Context)this);
			finish();
		}
		else
			finish();
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if(keyCode != KeyEvent.KEYCODE_BACK)
			return super.onKeyDown(keyCode, event);
		// The back key first steps back through the WebView's own history, and leaves the screen
		// only once no earlier page remains.
		if((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack())
			webView.goBack();
		else if(openMainOnExit)
		{
			ActivityLauncher2.openHome((Context)this);
			finish();
		}
		else
			finish();
		return true;
	}

	private void loadPageInView(WebView webView, String url)
	{
		webView.loadUrl(url);
		// Only called when a "Url" extra exists, so without one the WebView gets neither a page
		// nor this client.
		webView.setWebViewClient(new AboutUsWebViewClient(this));
	}
}
