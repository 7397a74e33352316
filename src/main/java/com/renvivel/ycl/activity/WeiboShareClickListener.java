/*
 * Records the Weibo-share account source, then shares to Weibo if it is available or shows the
 * share dialog with the Weibo not-available text. It finally dismisses the share popup.
 */
package com.renvivel.ycl.activity;

import android.view.View;
import android.widget.PopupWindow;

import com.renvivel.appnav.R;
import com.renvivel.ycl.bc.utility.AccountManager;
import com.renvivel.ycl.bc.utility.ShareAppChecker;

class WeiboShareClickListener implements View.OnClickListener
{
    final LiveAudienceActivity activity;
    final PopupWindow popupWindow;

    WeiboShareClickListener(LiveAudienceActivity activity, PopupWindow window)
    {
        this.activity = activity;
        this.popupWindow = window;
    }

    @Override
    public void onClick(View view)
    {
        // The source is recorded before the availability check, so it is set even when Weibo is
        // unavailable and no share happens.
        AccountManager.loginBySource(AccountManager.AccountSource.IsWeiboShare);
        if (ShareAppChecker.isWeiboAvailable(activity))
        {
            activity.shareToWeibo();
        }
        else
        {
            String s = activity.getResources().getString(R.string.ycl_look_share_weibo_no_avliible);
            activity.showShareDialog(s);
        }
        popupWindow.dismiss();
    }
}
