/*
 * Handles clicks on the Alipay channel button: when it is not yet selected, it selects it,
 * deselects the WeChat button and reloads packages for the Alipay channel name. A click on an
 * already selected button does nothing, so no refetch happens.
 */
package com.renvivel.ycl.wxapi;

import android.view.View;

import com.renvivel.ycl.pages.pay.PayChannel;

class AliPayClickListener implements View.OnClickListener
{
    final WXPayEntryActivity activity;
    private final String channelName;

    AliPayClickListener(WXPayEntryActivity activity)
    {
        this.activity = activity;
        this.channelName = PayChannel.ALI.channdlName;
    }

    @Override
    public void onClick(View v)
    {
        if (!activity.aliChannel.isSelected())
        {
            activity.aliChannel.setSelected(true);
            activity.wechatChannel.setSelected(false);
            activity.loadPackages(this.channelName);
        }
    }
}
