package com.renvivel.ycl.bc.controller.fragment;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.renvivel.appnav.ActivityLauncher2;
import com.renvivel.ycl.bc.model.network.NetworkUser;
import com.renvivel.ycl.bc.utility.AccountManager;

/**
 * Opens the list of users who follow the signed-in user; the click is skipped when the fragment has no activity.
 */
class FollowerClickListener implements View.OnClickListener {
    final PageLiveProfileFragment fragment;

    FollowerClickListener(PageLiveProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        FragmentActivity activity = this.fragment.getActivity();
        if (activity != null) {
            ActivityLauncher2.openUserList(activity, NetworkUser.UserListType.FOLLOWER, AccountManager.getUserId(), null);
        }
    }
}
