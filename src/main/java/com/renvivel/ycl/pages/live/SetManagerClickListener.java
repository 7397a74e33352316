package com.renvivel.ycl.pages.live;

import android.content.Context;
import android.view.View;

import com.renvivel.appnav.Globals;
import com.renvivel.appnav.R;
import com.renvivel.utility.AsyncCallback;
import com.renvivel.ycl.bc.model.network.ManagerPerson;
import com.renvivel.ycl.bc.model.network.NetworkLive;
import com.renvivel.ycl.bc.utility.AccountManager;

/**
 * The manager box of the manage popup. Checking sets the user as a manager of this room at once;
 * unchecking first asks for confirmation, and the confirmed dialog removes the manager.
 */
final class SetManagerClickListener extends AsyncCallback implements View.OnClickListener
{
    final long userId;

    SetManagerClickListener(long userId)
    {
        this.userId = userId;
    }

    @Override
    public void onClick(View view)
    {
        if (LiveFreeTextViewHolder.managerCheckBox.isChecked())
        {
            NetworkLive.setManager(AccountManager.getAccountToken(), 1, userId, LiveFreeTextViewHolder.roomInfo.liveId).done(this);
        }
        else
        {
            LiveFreeTextViewHolder.managepopup.dismiss();
            LiveFreeTextViewHolder.showManageDialog(userId, R.string.ycl_confirm_cancel_manage, LiveFreeTextViewHolder.ManageMode.CANCELMANAGER);
        }
    }

    @Override
    protected void onDone(Object response)
    {
        // Error code 0 keeps the box checked and shows the remove label.
        if (((ManagerPerson) response).errorcode == 0)
        {
            Context context = LiveFreeTextViewHolder.contextRef.get();
            LiveFreeTextViewHolder.managerCheckBox.setText(context.getResources().getString(R.string.ycl_home_cancel_manager));
            Globals.showToast(context.getResources().getString(R.string.ycl_home_set_manager_sucess));
        }
        else
        {
            LiveFreeTextViewHolder.managerCheckBox.setChecked(false);
        }
    }

    @Override
    protected void onError(int errorCode)
    {
        LiveFreeTextViewHolder.managerCheckBox.setChecked(false);
    }
}
