/*
 * Entry activity for WeChat SDK pay callbacks, set up like WXEntryActivity: IWXAPI.handleIntent
 * runs on the starting intent and on each new intent, and reports through onResp. Every response
 * is logged and toasted with its raw error code; only responses of type 5 also open a dialog.
 */
package com.renvivel.ycl.bc.controller.wxapi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.renvivel.appnav.R;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the intent just handled.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        String msg = "onPayFinish, errCode = " + resp.errCode;
        Log.d("WXPayEntry", msg);
        Toast.makeText(this, "errCode :" + resp.errCode, Toast.LENGTH_LONG).show();


        // 5 is the response type of a WeChat pay request
        if (resp.getType() == 5) {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.app_tipsmess);
            // The error code is formatted as text into the resource string, e.g. errCode 0 passes
            // "0"; the dialog sets no buttons.
            builder.setMessage(getString(R.string.pay_result_callback_msgs, String.valueOf(resp.errCode)));
            builder.show();
        }
    }

    private IWXAPI api;
}
