package com.renvivel.ycl.bc.controller.fragment;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.renvivel.appnav.ActivityLauncher2;
import com.renvivel.ycl.bc.utility.AccountManager;

/**
 * Opens the signed-in user's own page from the profile banner; the click is skipped when the
 * fragment has no activity.
 */
class BannerClickListener implements View.OnClickListener {
    final PageLiveProfileFragment fragment;

    BannerClickListener(PageLiveProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        FragmentActivity activity = this.fragment.getActivity();
        if (activity != null) {
            ActivityLauncher2.openUser(activity, AccountManager.getUserId());
        }
    }
}
