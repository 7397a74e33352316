/*
 * Carries out the action chosen in a manage dialog. In cancel-manager mode it asks the server,
 * with action code 2, to change this user's manager role in the current live room, and a callback
 * then updates the manager checkbox. In report mode it only shows a success toast, and any other
 * mode does nothing.
 */
package com.renvivel.ycl.pages.live;

import android.view.View;

import com.renvivel.appnav.Globals;
import com.renvivel.appnav.R;
import com.renvivel.ycl.bc.model.network.NetworkLive;
import com.renvivel.ycl.bc.utility.AccountManager;

final class ManagerActionClickListener implements View.OnClickListener
{

    final LiveFreeTextViewHolder.ManageMode mode;

    final long userId;

    ManagerActionClickListener(LiveFreeTextViewHolder.ManageMode mode, long uid)
    {
        this.mode = mode;
        this.userId = uid;
    }

    @Override
    public void onClick(View v)
    {
        // The live id comes from the view holder's static room info, so that info must be set
        // before this runs.
        if (mode == LiveFreeTextViewHolder.ManageMode.CANCELMANAGER)
        {
            //disable the manager
            NetworkLive.setManager(AccountManager.getAccountToken(), 2, userId, LiveFreeTextViewHolder.roomInfo.liveId)
                    .done(new SetManagerCallback(this));
        }
        else if (mode == LiveFreeTextViewHolder.ManageMode.REPORT)
        {
            // No request is made for a report; the toast text is loaded from the resources of the
            // context held by the view holder.
            Globals.showToast((CharSequence) LiveFreeTextViewHolder.contextRef.get()
                    .getResources()
                    .getString(R.string.ycl_report_sucess));
        }
    }
}
