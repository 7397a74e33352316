/*
 * Sends a mute or unmute request for a user in the current live, chosen by the checkbox's state at
 * click time. ShutUpSetCallback or ShutUpClearCallback then sets the box, label and popup from the
 * response.
 */
package com.renvivel.ycl.activity;

import android.view.View;
import android.widget.CheckBox;

import com.renvivel.ycl.bc.model.network.NetworkLive;
import com.renvivel.ycl.bc.utility.AccountManager;

class ShutUpToggleClickListener implements View.OnClickListener
{
    final CheckBox checkBox;
    final long userId;
    final LiveAudienceActivity activity;

    ShutUpToggleClickListener(LiveAudienceActivity activity, CheckBox checkbox, long l)
    {
        this.activity = activity;
        this.checkBox = checkbox;
        this.userId = l;
    }

    @Override
    public void onClick(View view)
    {
        // A checked box sends SHUTUP_USER and an unchecked one sends SHUTUP_OPEN. Each callback's
        // onError sets the box to the opposite state.
        if (checkBox.isChecked())
        {
            NetworkLive.checkUsergadStatus(AccountManager.getAccountToken(), userId, activity.liveInfo.liveId, NetworkLive.USER_GAD.SHUTUP_USER).done(new ShutUpSetCallback(this));
            return;
        }
        else
        {
            NetworkLive.checkUsergadStatus(AccountManager.getAccountToken(), userId, activity.liveInfo.liveId, NetworkLive.USER_GAD.SHUTUP_OPEN).done(new ShutUpClearCallback(this));
            return;
        }
    }
}
