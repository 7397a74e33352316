/*
 * Applies a user's live status to a live-entry layout and stores the status's live on the
 * activity. The layout is shown and made clickable only when the user is live, the profile is
 * someone else's and no tag was given.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.view.View;
import android.widget.LinearLayout;

import com.renvivel.utility.AsyncCallback;
import com.renvivel.ycl.bc.model.network.AnchorLive;

class LiveStatusCallback extends AsyncCallback {
    final UserActivity activity;
    final LinearLayout layout;
    final String tag;

    LiveStatusCallback(UserActivity activity, LinearLayout layout, String tag) {
        this.activity = activity;
        this.layout = layout;
        this.tag = tag;
    }

    @Override
    protected void onDone(Object result) {
        applyLiveStatus((AnchorLive) result);
    }

    /**
     * Apply AnchorLive status to UI
     *
     * @param liveStatus status of anchor live
     * @see AnchorLive#islive
     */
    protected void applyLiveStatus(AnchorLive liveStatus) {
        int state = liveStatus.islive;
        // The live is stored before the state check, so it is updated even when the user is not
        // live.
        activity.currentLive = liveStatus.live;

        if (state == 1) { // anchor is live
            if (activity.isMyProfile()) {
                layout.setVisibility(View.GONE);
            } else {
                // With a non-null tag, the layout's visibility and click listener are left as they
                // were.
                if (tag == null) {
                    layout.setVisibility(View.VISIBLE);
                    layout.setOnClickListener(new LiveEntryClickListener(this));
                }
            }
        } else { // anchor is not live
            layout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onError(int errCode) {
        super.onError(errCode);
    }
}
