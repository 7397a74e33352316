/*
 * Takes the server's order reply as a PaySign and, only when its res field is non-null, passes res
 * to the activity as the Alipay order string; otherwise no payment starts.
 */
package com.renvivel.ycl.wxapi;

import com.renvivel.utility.AsyncCallback;
import com.renvivel.ycl.bc.model.PaySign;

class AlipayOrderCallback extends AsyncCallback
{
    final WXPayEntryActivity activity;

    AlipayOrderCallback(WXPayEntryActivity activity)
    {
        this.activity = activity;
    }

    @Override
    protected void onDone(Object result)
    {
        startAlipayPayment((PaySign)result);
    }

    protected void startAlipayPayment(PaySign sign)
    {
        if (sign.res != null)
        {
            activity.startAlipay(sign.res);
        }
    }


}
