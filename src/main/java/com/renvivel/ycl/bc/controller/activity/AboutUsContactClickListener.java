/*
 * Handles a click by calling ActivityLauncher2.openAboutUsDetail on the held activity with the
 * ycl_about_contact_us_item title and ycl_about_contact_us_url strings, read from resources at
 * click time, plus false.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.view.View;

import com.renvivel.appnav.ActivityLauncher2;
import com.renvivel.appnav.R;

class AboutUsContactClickListener implements View.OnClickListener {
    final AboutUsActivity activity;

    AboutUsContactClickListener(AboutUsActivity aboutUs) {
        activity = aboutUs;
    }

    @Override
    public void onClick(View view) {
        ActivityLauncher2.openAboutUsDetail(activity, activity.getResources().getString(R.string.ycl_about_contact_us_item),
                activity.getResources().getString(R.string.ycl_about_contact_us_url), false);
    }
}
