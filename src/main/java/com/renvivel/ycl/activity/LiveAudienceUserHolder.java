/*
 * Top toolbar for the live audience screen. It sends brand, broadcaster and audience-list taps
 * back to LiveAudienceActivity and hands the end of the live stream to the UI thread. Every tap
 * handler sets isLeaving. The user taps also store the tapped avatar view on the activity before
 * they load that user's message or open a user page.
 */
package com.renvivel.ycl.activity;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.renvivel.appnav.ActivityLauncher2;
import com.renvivel.appnav.R;
import com.renvivel.ycl.bc.model.User;
import com.renvivel.ycl.bc.utility.AccountManager;
import com.renvivel.ycl.bc.utility.AccountManager.AccountSource;
import com.renvivel.ycl.bc.widgetpool.common.UICImageView;
import com.renvivel.ycl.pages.live.AudienceAdapter;
import com.renvivel.ycl.pages.live.LiveTopToolbarViewHolder;
import com.renvivel.ycl.pages.live.LiveRoomInfo;

class LiveAudienceUserHolder extends LiveTopToolbarViewHolder {
    final LiveAudienceActivity activity;

    LiveAudienceUserHolder(LiveAudienceActivity activity, Context context, View root, AudienceAdapter adapter, LiveRoomInfo liveRoomInfo, String jumpActivityName) {
        super(context, root, adapter, liveRoomInfo, jumpActivityName);
        this.activity = activity;
    }

    @Override
    protected void onBrandClicked(View view, String link) {
        activity.isLeaving = true;
        // The brand link opens with 2 passed through unchanged to openLink.
        ActivityLauncher2.openLink(activity, link, 2);
    }

    @Override
    protected void onBroadcasterClicked(View view, long userId) {
        activity.isLeaving = true;
        // Only the broadcaster path also marks the activity paused.
        activity.isPaused = true;
        // Store the tapped avatar view on the activity before loadUserMessage runs.
        activity.avatarImage = (UICImageView) view.findViewById(R.id.broadcaster_avatar);
        activity.loadUserMessage(userId);
    }

    @Override
    public void onItemClick(RecyclerView rv, int position, View view) {
        // Login is requested with the in-live source before the tapped user is looked up.
        AccountManager.loginBySource(AccountSource.IsInLive);
        activity.isLeaving = true;
        // position indexes the audience adapter's user list, so the adapter must list users in the same
        // order.
        User user = activity.audienceAdapter.getUser(position);
        activity.avatarImage = (UICImageView) view.findViewById(R.id.avatar);
        // Tapping your own entry opens your user page directly; any other user goes through
        // loadUserMessage.
        if (user.id == activity.currentUser.id)
            ActivityLauncher2.openUser(activity, user.id);
        else
            activity.loadUserMessage(user.id);
    }

    @Override
    protected void onLiveEnded() {
        // runOnUiThread runs AudienceRefreshRunnable at once if already on the UI thread and posts
        // it otherwise, so the pause and page switch happen there.
        activity.runOnUiThread(new AudienceRefreshRunnable(this));
    }
}
