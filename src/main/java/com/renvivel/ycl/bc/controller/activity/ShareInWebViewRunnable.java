/*
 * Runs on the UI thread once sign-in returns a URL: marks the account helper logged in, records
 * the URL, builds a screen-sized WebView inside the share-in background, starts a ShareInXmlParser
 * loading into it, then shows both loading cursors.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.renvivel.appnav.Globals;
import com.renvivel.appnav.R;
import com.renvivel.ycl.bc.utility.ShareInXmlParser;

class ShareInWebViewRunnable implements Runnable {

	final ShareInSignInListener signInListener;
	final String url;

	ShareInWebViewRunnable(ShareInSignInListener signInListener, final String url)
	{
		this.signInListener = signInListener;
		this.url = url;
	}

	@Override
	public void run()
	{
		signInListener.activity.accountHelper.setLoggedIn(true);
		signInListener.activity.resultUrl = url;

		signInListener.activity.webView = new WebView(signInListener.activity);
		// Screen width and height from Globals size the view to the full display.
		ViewGroup.LayoutParams webviewParams = new ViewGroup.LayoutParams(Globals.screenWidth, Globals.screenHeight);
		signInListener.activity.webView.setLayoutParams(webviewParams);

		// The layout must contain bc_sharein_background, or findViewById returns null and addView
		// throws.
		ViewGroup viewGroup = (ViewGroup) signInListener.activity.findViewById(R.id.bc_sharein_background);
		viewGroup.addView(signInListener.activity.webView);

		// Keep the web view above the visible area
		signInListener.activity.webView.setTranslationY(-Globals.screenHeight);

		// The activity fills two parameters beside the web view, which must already exist since it
		// is handed in here.
		signInListener.activity.xmlParser = new ShareInXmlParser(signInListener.activity, signInListener.activity, signInListener.activity.webView);
		// The load targets the activity's shareUrl; the url received from sign-in is only stored
		// in resultUrl.
		signInListener.activity.xmlParser.load(signInListener.activity.shareUrl, false);

		signInListener.activity.findViewById(R.id.no_image_loading_cursor).setVisibility(View.VISIBLE);
		signInListener.activity.findViewById(R.id.image_loading_cursor).setVisibility(View.VISIBLE);
	}
}
