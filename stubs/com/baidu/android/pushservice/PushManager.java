// Stand-in for the Baidu push SDK (com.baidu.android.pushservice.PushManager). There is no Baidu push
// server here: startWork's bind request is answered, as the SDK answers it without its server, by the
// RECEIVE broadcast (method_bind, error 10001) to the app's package, which its PushMessageReceiver
// takes when the manifest gives it the SDK's intent filter.
package com.baidu.android.pushservice;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class PushManager {
    public static void startWork(Context context, int loginType, String apiKey) {
        Log.w("PushManager", "startWork: push server not reachable, bind fails");
        Intent result = new Intent(PushConstants.ACTION_RECEIVE);
        result.setPackage(context.getPackageName());
        result.putExtra(PushConstants.EXTRA_METHOD, PushConstants.METHOD_BIND);
        result.putExtra(PushConstants.EXTRA_ERROR_CODE, PushConstants.ERROR_NETWORK_ERROR);
        context.sendBroadcast(result);
    }
}
