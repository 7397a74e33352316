/*
 * Callback for a finished brand-list request that caches every returned user by id in the holder's
 * shared map. It then opens LiveAudienceActivity for the tapped stream. The stream's brand is
 * looked up in that map to pick the cover URL sent along in the intent.
 */
package com.renvivel.ycl.bc.controller.adapter;

import com.renvivel.utility.AsyncCallback;
import com.renvivel.appnav.ActivityLauncher;
import com.renvivel.ycl.activity.LiveAudienceActivity;
import com.renvivel.ycl.bc.model.Live;
import com.renvivel.ycl.bc.model.UserInfo;
import com.renvivel.ycl.pages.live.LiveRoomInfo;

import java.util.List;

class LiveEnterTask extends AsyncCallback<List<UserInfo>> {
    final LiveViewHolder holder;
    final Live live;

    LiveEnterTask(LiveViewHolder liveViewHolder, Live live) {
        this.holder = liveViewHolder;
        this.live = live;
    }

    @Override
    protected void onDone(List<UserInfo> result) {
        applyUsers(result);
    }

    /**
     * Users are cached even when live is null, so a tap on an empty row still fills the map.
     */
    protected void applyUsers(List<UserInfo> users) {
        for (UserInfo userInfo : users) {
            holder.userCache.put(userInfo.id, userInfo);
        }

        if (live == null) {
            return;
        }
        // A brand missing from the map falls back to LiveRoomInfo's default cover URL.
        UserInfo brand = holder.userCache.get(live.brandId);
        ActivityLauncher launcher = ActivityLauncher.from(holder.activity).setTarget(LiveAudienceActivity.class);
        // The stream address becomes the intent's data, and content type 3 travels as an extra
        // next to the cover URL.
        launcher.getIntent().setData(live.streamAddr)
                .putExtra("INTENT_KEY_CONTENT_TYPE_EXTRA", 3)
                .putExtra("INTENT_KEY_BRAND_COVER_URL", brand == null ? LiveRoomInfo.defaultBrandCoverUrl : brand.bgImageUrl.toString());
        LiveRoomInfo.writeToIntent(live, launcher.getIntent());
        launcher.start();
    }
}
