/*
 * Top toolbar for CameraActivity. Brand and content clicks open prepare-live. A broadcaster click
 * pauses the live session and opens that user's page. An audience row click loads that user's
 * message.
 */
package com.renvivel.ycl.activity;

import com.renvivel.appnav.ActivityLauncher2;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.renvivel.appnav.R;
import com.renvivel.ycl.bc.model.User;
import com.renvivel.ycl.bc.widgetpool.common.UICImageView;
import com.renvivel.ycl.pages.live.AudienceAdapter;
import com.renvivel.ycl.pages.live.LiveTopToolbarViewHolder;
import com.renvivel.ycl.pages.live.LiveRoomInfo;

class UserListAdapter extends LiveTopToolbarViewHolder {

  final CameraActivity activity;

  UserListAdapter(CameraActivity activity, Context context, View parent, AudienceAdapter adapter, LiveRoomInfo liveInfo, String tips) {
    super(context, parent, adapter, liveInfo, tips);
    this.activity = activity;
  }

  @Override
  protected void onBrandClicked(View v, String brand) {
    activity.openPrepareLive();
  }

  @Override
  protected void onContentClicked(View v) {
    activity.openPrepareLive();
  }

  @Override
  protected void onBroadcasterClicked(View v, long userId) {
    // The live session is paused before the user's page opens.
    activity.pauseLive();
    ActivityLauncher2.openUserWithMain(activity, userId, false);
  }

  @Override
  public void onItemClick(RecyclerView parent, int position, View view) {
    // position indexes the live session's user list.
    User user = activity.liveSession.getUser(position);
    // The clicked row's avatar is stored before loadUserMessage so it refers to this row.
    activity.avatarView = (UICImageView) view.findViewById(R.id.avatar);
    activity.loadUserMessage(user.id);
  }
}
