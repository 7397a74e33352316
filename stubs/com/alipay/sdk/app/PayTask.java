// Stand-in for the Alipay SDK (com.alipay.sdk.app.PayTask): a billing service. There is no Alipay here,
// so every payment is answered unpaid: resultStatus 6001 (the user left the payment), in the SDK's
// result string form resultStatus={..};memo={..};result={..}. Test code alone may set resultStatus,
// e.g. to "9000" (paid).
package com.alipay.sdk.app;

import android.app.Activity;
import android.util.Log;

public class PayTask {
    private static final String TAG = "PayTask";

    /** Set from test code only. */
    public static volatile String resultStatus = "6001";

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /**
     * Blocks until the payment ends, so call it off the main thread.
     */
    public String pay(String orderInfo, boolean isShowPayLoading) {
        String status = resultStatus;
        String memo;
        String result = "";
        switch (status) {
            case "9000":
                memo = "";
                result = orderInfo + "&success=\"true\"";
                break;
            case "8000":
                memo = "正在处理中";
                break;
            case "4000":
                memo = "订单支付失败";
                break;
            default:
                memo = "用户中途取消";
                break;
        }
        Log.i(TAG, "pay from " + activity.getClass().getSimpleName() + ": resultStatus " + status);
        return "resultStatus={" + status + "};memo={" + memo + "};result={" + result + "}";
    }
}
