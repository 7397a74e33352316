/*
 * Walks navigation chains with Robolectric. A bare host Activity makes an ActivityLauncher2 call,
 * and each next screen is built from the intent its predecessor recorded as started. The last
 * screen's WebView is checked through its shadow for the URL it loaded.
 */
package com.renvivel.ycl.bc.controller.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.renvivel.appnav.ActivityLauncher2;
import com.renvivel.appnav.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The about page, opened from the settings, and its rows open their pages in the detail web view; a web link opens in the viewer.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest {

    @Test
    public void agreementRowOpensItsPage() {
        // A plain Activity serves only as the context the launcher starts from.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityLauncher2.openSettings(host);
        // getNextStartedActivity removes the intent it returns, so each screen's intent is read
        // once, right after the click that starts it.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        settings.findViewById(R.id.setting_about).performClick();
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        about.findViewById(R.id.about_use_agreement_item).performClick();

        Intent started = shadowOf(about).getNextStartedActivity();
        assertEquals(AboutUsShowDetailActivity.class.getName(), started.getComponent().getClassName());
        AboutUsShowDetailActivity detail = Robolectric.buildActivity(AboutUsShowDetailActivity.class, started).setup().get();
        WebView page = (WebView) detail.findViewById(R.id.rule_webview);
        // The page must load exactly the URL held in the app's agreement string resource.
        assertEquals(about.getString(R.string.ycl_about_use_agreement_url), shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void webViewerLoadsTheLink() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityLauncher2.openWebViewer(host, "http://127.0.0.1/page.html", 0, 1);
        WebViewerActivity viewer = Robolectric.buildActivity(WebViewerActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        WebView page = (WebView) viewer.findViewById(R.id.web_viewer_webview);
        // The viewer loads the link unchanged.
        assertEquals("http://127.0.0.1/page.html", shadowOf(page).getLastLoadedUrl());
    }
}
