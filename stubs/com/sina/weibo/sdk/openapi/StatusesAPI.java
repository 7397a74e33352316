// Stand-in for the Weibo SDK (com.sina.weibo.sdk): the statuses/upload open API (a post with a picture).
// It makes no network call: there is no Weibo server here, so each request fails.
package com.sina.weibo.sdk.openapi;

import android.content.Context;
import android.graphics.Bitmap;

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

    public void upload(String content, Bitmap bitmap, String lat, String lon, RequestListener listener) {
        if (listener != null) {
            listener.onWeiboException(new WeiboException("statuses/upload: Weibo server not reachable"));
        }
    }
}
