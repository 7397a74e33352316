/*
 * Shares to WeChat Moments when WeChat is available. Otherwise it shows the activity's share
 * dialog with the not-available text. The popup is dismissed on both paths.
 */
package com.renvivel.ycl.activity;

import android.view.View;
import android.widget.PopupWindow;

import com.renvivel.appnav.R;
import com.renvivel.ycl.bc.utility.ShareAppChecker;

class ShareOptionClickListener implements View.OnClickListener
{
    final LiveAudienceActivity activity;
    final PopupWindow popupWindow;

    ShareOptionClickListener(LiveAudienceActivity activity, PopupWindow window)
    {
        this.activity = activity;
        this.popupWindow = window;
    }

    @Override
    public void onClick(View view)
    {
        if (ShareAppChecker.isWechatAvailable(activity))
        {
            activity.shareToWechatMoments();
        }
        else
        {
            String s = activity.getResources().getString(R.string.ycl_look_share_wechat_no_avliible);
            activity.showShareDialog(s);
        }
        // This runs after either branch, so the share popup closes whether or not sharing was
        // possible.
        popupWindow.dismiss();
    }
}
