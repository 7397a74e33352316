package com.renvivel.ycl.bc.controller.fragment;

import android.view.View;

import com.google.common.util.concurrent.FutureCallback;
import com.renvivel.ycl.bc.model.UserInfo;
import com.renvivel.ycl.bc.widgetpool.common.UICImageView;

class AnchorBadgeCallback implements FutureCallback<UserInfo> {
    final UICImageView badgeView;
    final PageLiveProfileFragment fragment;

    AnchorBadgeCallback(PageLiveProfileFragment fragment, UICImageView view) {
        this.fragment = fragment;
        this.badgeView = view;
    }

    @Override
    public void onSuccess(UserInfo result) {
        updateAnchorBadge(result);
    }

    @Override
    public void onFailure(Throwable t) {
    }

    /**
     * The badge shows only for the user type "Anchor"; a null user or any other type hides it. A
     * failed lookup leaves the badge unchanged.
     */
    public void updateAnchorBadge(UserInfo userInfo) {
        if (userInfo == null || userInfo.userType == null) {
            this.badgeView.setVisibility(View.GONE);
            return;
        }
        switch (userInfo.userType) {
            case "Anchor":
                this.badgeView.setVisibility(View.VISIBLE);
                return;
            default:
                this.badgeView.setVisibility(View.GONE);
                return;
        }
    }
}
