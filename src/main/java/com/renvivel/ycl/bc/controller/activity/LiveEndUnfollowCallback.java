package com.renvivel.ycl.bc.controller.activity;

import com.renvivel.appnav.Globals;
import com.renvivel.utility.AsyncCallback;

class LiveEndUnfollowCallback extends AsyncCallback {
    final LiveEndFollowClickListener parent;

    LiveEndUnfollowCallback(LiveEndFollowClickListener liveEndFollowClickListener) {
        parent = liveEndFollowClickListener;
    }

    @Override
    protected void onDone(Object o) {
        Void unused = (Void) o;
        onUnfollowSuccess(unused);
    }

    /**
     * Only the success path is handled here. The activity refreshes its follow state for creatorId
     * through fetchCreatorInfo.
     */
    protected void onUnfollowSuccess(Void unused) {
        parent.activity.fetchCreatorInfo(parent.activity.creatorId);
        Globals.logMessage("unfollow user");
    }
}
