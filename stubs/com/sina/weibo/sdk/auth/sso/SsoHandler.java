// Stand-in for the Weibo SDK (com.sina.weibo.sdk): Weibo sign-in. There is no Weibo app or server here,
// so every sign-in ends cancelled.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.util.Log;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

public class SsoHandler {
    private final Activity activity;
    private final AuthInfo authInfo;

    public SsoHandler(Activity activity, AuthInfo authInfo) {
        this.activity = activity;
        this.authInfo = authInfo;
    }

    public void authorize(WeiboAuthListener listener) {
        Log.w("SsoHandler", "authorize: Weibo is not installed, sign-in cancelled");
        listener.onCancel();
    }
}
