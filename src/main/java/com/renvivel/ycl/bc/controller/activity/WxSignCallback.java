/*
 * Receives a WeChat payment signature and forwards its app id, partner id, prepay id, nonce,
 * timestamp and signature to the diamond activity to send a pay request.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.widget.Toast;

import com.renvivel.utility.AsyncCallback;
import com.renvivel.ycl.bc.model.WXSign;
import com.pf.common.utility.Log;

class WxSignCallback extends AsyncCallback {

    final MyDiamondActivity activity;

    WxSignCallback(MyDiamondActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onDone(Object result) {
        handleWxSign((WXSign) result);
    }

    protected void handleWxSign(WXSign result) {
        Log.debug("jdoe", " result:" + result.toString());
        Toast.makeText(activity, result.toString(), Toast.LENGTH_LONG).show();
        activity.sendWechatPayRequest(result.appid, result.partnerid, result.prepayid, result.noncestr, result.timestamp, result.sign);
    }

}
