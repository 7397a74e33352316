// Stand-in for the WeChat Open SDK (com.tencent.mm.sdk): what WXAPIFactory hands out in place of the SDK's
// own implementation. There is no WeChat app on the device: it counts as not installed, so no request is
// sent and sendReq answers false. Test code alone may set appInstalled (and payErrCode); WeChat then
// answers each request as the real app does, by starting the app's <package>.wxapi entry activity with
// the answer in its extras, which handleIntent hands to the event handler. Sign-in and share are
// answered "cancelled" (no one confirms them), a payment with payErrCode, which is "cancelled" (unpaid)
// unless test code sets BaseResp.ErrCode.ERR_OK.
package com.tencent.mm.sdk.openapi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelbase.ConstantsAPI;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelpay.PayResp;

public class WXApiStandIn implements IWXAPI {
    private static final String TAG = "WXApiStandIn";

    private static final String EXTRA_COMMAND_TYPE = "_wxapi_command_type";
    private static final String EXTRA_ERR_CODE = "_wxapi_baseresp_errcode";
    private static final String EXTRA_TRANSACTION = "_wxapi_baseresp_transaction";

    /** Set from test code only. */
    public static volatile boolean appInstalled = false;

    /** Set from test code only: how WeChat answers a PayReq. */
    public static volatile int payErrCode = BaseResp.ErrCode.ERR_USER_CANCEL;

    private final Context context;
    private String appId;

    WXApiStandIn(Context context, String appId) {
        this.context = context;
        this.appId = appId;
    }

    @Override
    public boolean registerApp(String appId) {
        this.appId = appId;
        return isWXAppInstalled();
    }

    @Override
    public boolean isWXAppInstalled() {
        return appInstalled;
    }

    @Override
    public boolean sendReq(BaseReq req) {
        if (req == null || !isWXAppInstalled()) {
            Log.w(TAG, "sendReq: WeChat is not installed, app id " + appId);
            return false;
        }

        int type = req.getType();
        int errCode = type == ConstantsAPI.COMMAND_PAY_BY_WX ? payErrCode : BaseResp.ErrCode.ERR_USER_CANCEL;
        String entry = type == ConstantsAPI.COMMAND_PAY_BY_WX ? ".wxapi.WXPayEntryActivity" : ".wxapi.WXEntryActivity";

        Intent answer = new Intent();
        answer.setComponent(new ComponentName(context.getPackageName(), context.getPackageName() + entry));
        answer.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        answer.putExtra(EXTRA_COMMAND_TYPE, type);
        answer.putExtra(EXTRA_ERR_CODE, errCode);
        answer.putExtra(EXTRA_TRANSACTION, req.transaction);
        context.startActivity(answer);
        return true;
    }

    @Override
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        if (intent == null || handler == null || !intent.hasExtra(EXTRA_COMMAND_TYPE)) {
            return false;
        }

        BaseResp resp;
        switch (intent.getIntExtra(EXTRA_COMMAND_TYPE, 0)) {
            case ConstantsAPI.COMMAND_SENDAUTH:
                resp = new SendAuth.Resp();
                break;
            case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
                resp = new SendMessageToWX.Resp();
                break;
            case ConstantsAPI.COMMAND_PAY_BY_WX:
                resp = new PayResp();
                break;
            default:
                return false;
        }
        resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_COMM);
        resp.transaction = intent.getStringExtra(EXTRA_TRANSACTION);
        handler.onResp(resp);
        return true;
    }
}
