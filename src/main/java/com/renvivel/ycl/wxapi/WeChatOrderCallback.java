/*
 * Takes the server's WeChat order reply as a WXSign, logs it, and passes appid, partnerid,
 * prepayid, noncestr, timestamp and sign, in that order, to sendWeChatPayRequest.
 */
package com.renvivel.ycl.wxapi;

import com.renvivel.utility.AsyncCallback;
import com.renvivel.ycl.bc.model.WXSign;
import com.pf.common.utility.Log;

class WeChatOrderCallback extends AsyncCallback
{
    final WXPayEntryActivity activity;

    WeChatOrderCallback(WXPayEntryActivity activity)
    {
        this.activity = activity;
    }

    @Override
    protected void onDone(Object result)
    {
        startWeChatPayment((WXSign) result);
    }

    protected void startWeChatPayment(WXSign sign)
    {
        Log.debug("PayDebug", " result:" + sign.toString());
        activity.sendWeChatPayRequest(sign.appid, sign.partnerid, sign.prepayid, sign.noncestr, sign.timestamp, sign.sign);
    }
}
