/*
 * Opens the image page for the avatar detail of the UserInfo captured when this listener was
 * built, so a later replacement of the fragment's userInfo does not change what a click opens.
 */
package com.renvivel.ycl.bc.controller.fragment;

import android.view.View;

import com.renvivel.appnav.ActivityLauncher2;
import com.renvivel.ycl.bc.model.UserInfo;

class AvatarClickListener implements View.OnClickListener {
    final PageLiveProfileFragment fragment;
    final UserInfo userInfo;

    AvatarClickListener(PageLiveProfileFragment fragment, UserInfo info) {
        this.fragment = fragment;
        this.userInfo = info;
    }

    @Override
    public void onClick(View view) {
        ActivityLauncher2.openImagePage(this.fragment.getActivity(), this.userInfo.avatarDetail);
    }
}
