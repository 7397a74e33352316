/*
 * Closes the manage popup if one is open, then starts the user list screen in managers-list mode
 * for the signed-in user and the current live room.
 */
package com.renvivel.ycl.pages.live;

import android.view.View;

import com.renvivel.appnav.ActivityLauncher;
import com.renvivel.ycl.bc.controller.activity.UserListActivity;
import com.renvivel.ycl.bc.model.network.NetworkUser;
import com.renvivel.ycl.bc.utility.AccountManager;

final class ManagersListClickListener implements View.OnClickListener
{

    @Override
    public void onClick(View v)
    {

        //open managers List
        if (LiveFreeTextViewHolder.managepopup != null)
        {
            LiveFreeTextViewHolder.managepopup.dismiss();
        }
        // The launcher's intent is filled with the list type, user id and live id under these keys
        // before start() is called; the live id comes from the holder's static room info.
        final ActivityLauncher l = ActivityLauncher.from(LiveFreeTextViewHolder.contextRef.get())
                .setTarget(UserListActivity.class);
        (l.getIntent())
                .putExtra("UserListType", NetworkUser.UserListType.MANAGERS_LIST)
                .putExtra("UserId", AccountManager.getUserId())
                .putExtra("LiveId", LiveFreeTextViewHolder.roomInfo.liveId);

        l.start();
    }
}
