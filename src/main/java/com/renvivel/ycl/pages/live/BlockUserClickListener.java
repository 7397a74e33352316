/*
 * Opens the chosen user's profile page from the live chat user popup, records the account source
 * as in-live, then closes the shared user popup.
 */
package com.renvivel.ycl.pages.live;

import android.app.Activity;
import android.view.View;

import com.renvivel.appnav.ActivityLauncher2;
import com.renvivel.ycl.bc.utility.AccountManager;
import com.renvivel.ycl.bc.utility.AccountManager.AccountSource;

final class BlockUserClickListener implements View.OnClickListener
{

    final long userId;

    BlockUserClickListener(long uid)
    {
        this.userId = uid;
    }

    /**
     * The context held by the view holder must be an Activity, or the cast in the launch call
     * fails.
     */
    @Override
    public void onClick(View v)
    {
        //jump to userhomepage
        ActivityLauncher2.openUser(((Activity) LiveFreeTextViewHolder.contextRef.get()), Long.valueOf(userId));
        AccountManager.loginBySource(AccountSource.IsInLive);
        // The popup is a static field of the view holder, shared by every listener in this
        // package.
        LiveFreeTextViewHolder.userControlPopup.dismiss(); //dismiss the popup
    }
}
