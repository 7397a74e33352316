/*
 * Opens the settings page from the profile's settings row; when the fragment has no activity, as
 * after it is detached, the click does nothing.
 */
package com.renvivel.ycl.bc.controller.fragment;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.renvivel.appnav.ActivityLauncher2;

class SettingsClickListener implements View.OnClickListener {
    final PageLiveProfileFragment fragment;

    SettingsClickListener(PageLiveProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        FragmentActivity activity = this.fragment.getActivity();
        if (activity != null) {
            ActivityLauncher2.openSettings(activity);
        }
    }
}
