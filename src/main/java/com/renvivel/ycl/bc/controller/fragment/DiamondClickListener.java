package com.renvivel.ycl.bc.controller.fragment;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.renvivel.appnav.ActivityLauncher2;

/**
 * Opens the diamond purchase screen; the click is skipped when the fragment has no activity.
 */
class DiamondClickListener implements View.OnClickListener {
    final PageLiveProfileFragment fragment;

    DiamondClickListener(PageLiveProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        FragmentActivity activity = this.fragment.getActivity();
        if (activity != null) {
            ActivityLauncher2.openWxPayEntry(activity);
        }
    }
}
