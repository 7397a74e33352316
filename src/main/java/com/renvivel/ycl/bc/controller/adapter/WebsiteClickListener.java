/*
 * Opens a brand's website through ActivityLauncher2.openLink; bindBrand attaches it to the brand
 * image only when the URL is not empty.
 */
package com.renvivel.ycl.bc.controller.adapter;

import android.content.Context;
import android.view.View;

import com.renvivel.appnav.ActivityLauncher2;

class WebsiteClickListener implements View.OnClickListener {
    final AbstractLiveAdapter adapter;
    final String websiteUrl;

    WebsiteClickListener(AbstractLiveAdapter adapter, String websiteUrl) {
        this.adapter = adapter;
        this.websiteUrl = websiteUrl;
    }

    @Override
    public void onClick(View v) {
        ActivityLauncher2.openLink((Context) adapter.activity, websiteUrl, 2);
    }
}
