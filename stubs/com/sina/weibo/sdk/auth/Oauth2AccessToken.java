// Stand-in for the Weibo SDK (com.sina.weibo.sdk): a Weibo access token, read from the sign-in answer
// (a Bundle) or from its saved JSON form; expires_in counts seconds from when it is read.
package com.sina.weibo.sdk.auth;

import android.os.Bundle;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This stub keeps only the uid, the token and the expiry; the SDK's own class also reads the
 * refresh_token of the answer, which is dropped here.
 */
public class Oauth2AccessToken {
    private String uid = "";
    private String token = "";
    private long expiresTime = 0L;

    public static Oauth2AccessToken parseAccessToken(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONObject object = new JSONObject(json);
            Oauth2AccessToken accessToken = new Oauth2AccessToken();
            accessToken.uid = object.optString("uid");
            accessToken.token = object.optString("access_token");
            accessToken.setExpiresIn(object.optString("expires_in"));
            return accessToken;
        } catch (JSONException e) {
            return null;
        }
    }

    public static Oauth2AccessToken parseAccessToken(Bundle bundle) {
        if (bundle == null) {
            return null;
        }
        Oauth2AccessToken accessToken = new Oauth2AccessToken();
        accessToken.uid = bundle.getString("uid", "");
        accessToken.token = bundle.getString("access_token", "");
        accessToken.setExpiresIn(bundle.getString("expires_in"));
        return accessToken;
    }

    private void setExpiresIn(String expiresIn) {
        if (!TextUtils.isEmpty(expiresIn) && !expiresIn.equals("0")) {
            try {
                expiresTime = System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000L;
            } catch (NumberFormatException e) {
                expiresTime = 0L;
            }
        }
    }

    public boolean isSessionValid() {
        return !TextUtils.isEmpty(token) && expiresTime != 0L && System.currentTimeMillis() < expiresTime;
    }

    public String getToken() {
        return token;
    }

    public String getUid() {
        return uid;
    }
}
