/*
 * Opens the about-us detail page for the social convention when its row is clicked.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.view.View;

import com.renvivel.appnav.ActivityLauncher2;
import com.renvivel.appnav.R;

/**
 * Opens the social-convention page. Its title and address both come from string resources.
 */
class AboutUsSocialConventionClickListener implements View.OnClickListener {

    /**
     * Used both as the context for the launch and as the source of the string resources.
     */
    final AboutUsActivity activity;

    AboutUsSocialConventionClickListener(AboutUsActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        // Both strings are read on every click, so they follow the current locale.
        ActivityLauncher2.openAboutUsDetail(activity,
                activity.getResources().getString(R.string.ycl_about_social_convention_item),
                activity.getResources().getString(R.string.ycl_about_social_convention_url), false);
    }

}
