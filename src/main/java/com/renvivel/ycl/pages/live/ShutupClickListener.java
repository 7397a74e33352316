package com.renvivel.ycl.pages.live;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import com.renvivel.appnav.Globals;
import com.renvivel.appnav.R;
import com.renvivel.utility.AsyncCallback;
import com.renvivel.ycl.bc.model.network.NetworkLive;
import com.renvivel.ycl.bc.utility.AccountManager;

/**
 * The mute box of the manage popup. The box has already toggled when onClick runs: checked mutes
 * the user in this room, unchecked lets them talk again. On success the label follows and the
 * popup closes; after a failure the box is toggled back.
 */
final class ShutupClickListener extends AsyncCallback implements View.OnClickListener
{
    final CheckBox checkBox;
    final long userId;

    ShutupClickListener(CheckBox checkBox, long userId)
    {
        this.checkBox = checkBox;
        this.userId = userId;
    }

    @Override
    public void onClick(View view)
    {
        NetworkLive.checkUsergadStatus(AccountManager.getAccountToken(), userId, LiveFreeTextViewHolder.roomInfo.liveId,
                checkBox.isChecked() ? NetworkLive.USER_GAD.SHUTUP_USER : NetworkLive.USER_GAD.SHUTUP_OPEN).done(this);
    }

    @Override
    protected void onDone(Object response)
    {
        Context context = LiveFreeTextViewHolder.contextRef.get();
        boolean muted = checkBox.isChecked();
        checkBox.setText(context.getResources().getString(muted ? R.string.ycl_prepare_live_gad_success : R.string.ycl_prepare_live_gad));
        LiveFreeTextViewHolder.managepopup.dismiss();
        Globals.showToast(context.getResources().getString(muted ? R.string.ycl_manage_live_gad_success : R.string.ycl_manage_live_cancel_gad_success));
    }

    @Override
    protected void onError(int errorCode)
    {
        checkBox.setChecked(!checkBox.isChecked());
    }
}
