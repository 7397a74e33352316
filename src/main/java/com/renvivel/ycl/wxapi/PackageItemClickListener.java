/*
 * Handles taps on a package row by asking the server for an order for that row's package id, on
 * the channel the list was loaded for. packages is the same list the adapter shows, so position
 * indexes the tapped package.
 */
package com.renvivel.ycl.wxapi;

import android.view.View;
import android.widget.AdapterView;

import com.renvivel.ycl.bc.model.Payment;

import java.util.Calendar;
import java.util.List;

class PackageItemClickListener implements AdapterView.OnItemClickListener
{
    final WXPayEntryActivity activity;
    final String channelName;
    final List<Payment.Package> packages;
    private long lastClickTime;

    PackageItemClickListener(WXPayEntryActivity activity, String channelName, List<Payment.Package> packages)
    {
        this.activity = activity;
        this.channelName = channelName;
        this.packages = packages;
        this.lastClickTime = 0;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        if(channelName == "wechat")
        {
            // ignore repeated taps within one second
            long currentClickTime = Calendar.getInstance().getTimeInMillis();
            // lastClickTime starts at 0, so the first tap always passes; with a last tap at 4500
            // ms, a tap at 5000 ms (500 apart) is ignored, while one at 6001 ms (1501 apart)
            // orders and becomes the new lastClickTime.
            if(currentClickTime - lastClickTime > 1000)
            {
                lastClickTime = currentClickTime;
                activity.requestWeChatOrder(packages.get(position).id);
            }
        }
        else
        {
            // Alipay taps have no debounce and order on every tap.
            activity.requestAlipayOrder(packages.get(position).id);
        }
    }
}
