/*
 * Opens the about-us detail screen for the usage agreement when the view is clicked. Both the
 * title and the URL come from string resources of the given activity, and the final false is
 * passed through unchanged.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.view.View;

import com.renvivel.appnav.R;

class AboutUsUseAgreementClickListener implements View.OnClickListener {
    final AboutUsActivity activity;

    AboutUsUseAgreementClickListener(AboutUsActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        com.renvivel.appnav.ActivityLauncher2.openAboutUsDetail(activity,
                activity.getResources().getString(R.string.ycl_about_use_agreement_item),
                activity.getResources().getString(R.string.ycl_about_use_agreement_url), false);
    }
}
