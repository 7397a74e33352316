/*
 * Runs the Alipay PayTask for one order string. pay blocks, so startAlipay runs this on its own
 * thread. It then sends the raw result string to the activity's payHandler as message what=1,
 * which PayResultHandler parses.
 */
package com.renvivel.ycl.wxapi;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class AliPayRunnable implements Runnable
{
    final WXPayEntryActivity activity;
    final String payInfo;

    AliPayRunnable(WXPayEntryActivity activity, String payInfo)
    {
        this.activity = activity;
        this.payInfo = payInfo;
    }

    @Override
    public void run()
    {
        PayTask alipay = new PayTask(activity);
        String result = alipay.pay(payInfo, true);

        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        activity.payHandler.sendMessage(msg);
    }
}
