// Stand-in for the Weibo SDK (com.sina.weibo.sdk): the statuses/update and statuses/upload open API
// that posts a status, with or without a picture. It makes no network call: there is no Weibo server
// here, so each request fails.
package com.sina.weibo.sdk.openapi;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

public class StatusesAPI {
    private final String appKey;
    private final Oauth2AccessToken accessToken;

    public StatusesAPI(Context context, String appKey, Oauth2AccessToken accessToken) {
        this.appKey = appKey;
        this.accessToken = accessToken;
    }

    public void update(String content, String lat, String lon, RequestListener listener) {
        fail("statuses/update", content, listener);
    }

    public void upload(String content, Bitmap bitmap, String lat, String lon, RequestListener listener) {
        fail("statuses/upload", content, listener);
    }

    private void fail(String api, String content, RequestListener listener) {
        Log.w("StatusesAPI", api + " \"" + content + "\": Weibo server not reachable");
        if (listener != null) {
            listener.onWeiboException(new WeiboException(api + ": Weibo server not reachable"));
        }
    }
}
