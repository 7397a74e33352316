/*
 * Shows the badge view only when the loaded user info has the user type Anchor. It hides the badge
 * when the info or its type is null, or when the type is anything else.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.view.View;

import com.google.common.util.concurrent.FutureCallback;
import com.renvivel.ycl.bc.model.UserInfo;
import com.renvivel.ycl.bc.widgetpool.common.UICImageView;

class UserTypeCallback implements FutureCallback{

    final UserActivity activity;
    final UICImageView badgeView;
    UserTypeCallback(UserActivity activity, UICImageView badgeView) {
        this.activity = activity;
        this.badgeView = badgeView;
    }

    /**
     * The future's result must be a UserInfo, or the cast throws.
     */
    @Override
    public void onSuccess(Object result) {
        updateBadgeVisibility((UserInfo) result);
    }
    public void updateBadgeVisibility(UserInfo userInfo) {
        if (userInfo == null || userInfo.userType == null) {
            badgeView.setVisibility(View.GONE);
        } else {
            switch (userInfo.userType) {
                case "Anchor":
                    badgeView.setVisibility(View.VISIBLE);
                    break;
                default:
                    badgeView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A failed load leaves the badge's visibility as it was.
     */
    @Override
    public void onFailure(Throwable t) {

    }

}
