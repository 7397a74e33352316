/*
 * Turns Alipay results into user feedback on the thread whose looper it is bound to (the one that
 * built the activity). Only what=1 messages from AliPayRunnable are handled; the raw result string
 * is parsed with AlipayResult. Status "9000" refreshes the balance and shows one toast; "8000" and
 * every other status each show their own toast.
 */
package com.renvivel.ycl.wxapi;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.renvivel.ycl.bc.controller.alipay.AlipayResult;

class PayResultHandler extends Handler
{
    final WXPayEntryActivity activity;

    PayResultHandler(WXPayEntryActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg)
    {
        switch (msg.what)
        {
            case 1:
                AlipayResult result = new AlipayResult((String) msg.obj);
                result.parse();
                String resultStatus = result.getResultStatus();
                if (TextUtils.equals(resultStatus, "9000"))
                {
                    activity.refreshBalance();
                    Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
                }
                else if (TextUtils.equals(resultStatus, "8000"))
                {
                    Toast.makeText(activity, "支付结果确认中", Toast.LENGTH_SHORT).show();
                }
                else
                {
                    Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
                }
                break;
        }


    }
}
