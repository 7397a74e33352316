/*
 * Handles clicks on the WeChat channel button: when it is not yet selected, it deselects Alipay,
 * selects WeChat and reloads packages for the WeChat channel name. A click on an already selected
 * button does nothing.
 */
package com.renvivel.ycl.wxapi;

import android.view.View;

import com.renvivel.ycl.pages.pay.PayChannel;

class WeChatClickListener implements View.OnClickListener
{
    final WXPayEntryActivity activity;
    private final String channelName;

    WeChatClickListener(WXPayEntryActivity activity)
    {
        this.activity = activity;
        this.channelName = PayChannel.WECHAT.channdlName;
    }

    @Override
    public void onClick(View v)
    {
        if (!activity.wechatChannel.isSelected())
        {
            activity.aliChannel.setSelected(false);
            activity.wechatChannel.setSelected(true);
            activity.loadPackages(this.channelName);
        }
    }

}
