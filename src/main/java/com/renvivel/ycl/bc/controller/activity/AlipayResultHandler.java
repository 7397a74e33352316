/*
 * Message handler that turns a payment result string into user feedback. The string arrives in a
 * message whose what is 1. On success it reloads the diamond balance and shows a toast; otherwise
 * it shows a pending or failure toast.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.renvivel.ycl.bc.controller.pay.PayResult;

class AlipayResultHandler extends Handler {

    final MyDiamondActivity activity;

    AlipayResultHandler(MyDiamondActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                // msg.obj must be the raw result string; any other type fails the cast.
                PayResult payResult = new PayResult((String) msg.obj);
                payResult.getResult();

                String resultStatus = payResult.getResultStatus();

                // resultStatus 为“9000”代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    // Only a successful status reloads the balance; pending and failed results
                    // leave it untouched.
                    activity.loadBalance();
                    Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
                } else {
                    // "8000"代表支付结果确认中
                    if (TextUtils.equals(resultStatus, "8000")) {
                        Toast.makeText(activity, "支付结果确认中", Toast.LENGTH_SHORT).show();

                    } else {
                        // 其他值代表支付失败
                        Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();

                    }
                }
                break;
            }

            // Messages with any other what value are ignored.
            default:
                break;
        }
    }
}
