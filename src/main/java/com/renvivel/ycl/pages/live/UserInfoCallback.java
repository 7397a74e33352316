/*
 * Receives the broadcaster's user info and shows the verified badge only for user type "Anchor";
 * any other or missing type hides it.
 */
package com.renvivel.ycl.pages.live;

import android.view.View;

import com.google.common.util.concurrent.FutureCallback;
import com.renvivel.ycl.bc.model.UserInfo;

class UserInfoCallback implements FutureCallback {
    final LiveTopToolbarViewHolder viewHolder;

    UserInfoCallback(LiveTopToolbarViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public void onSuccess(Object r) {
        bindVerifiedBadge((UserInfo) r);
    }

    @Override
    public void onFailure(Throwable t) {
    }

    public void bindVerifiedBadge( UserInfo userInfo) {
        // A null result or null userType hides the badge before the switch, since switching on a
        // null string would throw.
        if (userInfo == null || userInfo.userType == null) {
            this.viewHolder.verifiedBadge.setVisibility(View.GONE);
            return;
        }

        // Matching is exact and case-sensitive, so "anchor" hides the badge.
        switch (userInfo.userType) {
            case "Anchor":
                this.viewHolder.verifiedBadge.setVisibility(View.VISIBLE);
                break;
            default:
                this.viewHolder.verifiedBadge.setVisibility(View.GONE);
                break;
        }
    }
}
