/*
 * Shares to WeChat when it is available, otherwise shows the share dialog with the WeChat
 * not-available text. Either way, the share popup passed in is dismissed afterwards.
 */
package com.renvivel.ycl.activity;

import android.view.View;
import android.widget.PopupWindow;

import com.renvivel.appnav.R;
import com.renvivel.ycl.bc.utility.ShareAppChecker;

class WechatShareClickListener implements View.OnClickListener
{
    final LiveAudienceActivity activity;
    final PopupWindow popupWindow;

    WechatShareClickListener(LiveAudienceActivity activity, PopupWindow window)
    {
        this.activity = activity;
        this.popupWindow = window;
    }

    @Override
    public void onClick(View view)
    {
        if (ShareAppChecker.isWechatAvailable(activity))
        {
            activity.shareToWechat();
        }
        else
        {
            String s = activity.getResources().getString(R.string.ycl_look_share_wechat_no_avliible);
            activity.showShareDialog(s);
        }
        // This runs after both branches, so the popup does not stay open after a choice.
        popupWindow.dismiss();
    }
}
