/*
 * Holds one Weibo session for an Activity: the token, the SSO handler and the last fetched account
 * info. authorize reuses a token from memory or from preferences when it is valid, and otherwise
 * starts SSO, whose listener sets and saves the token. fetchUserInfo fills accountInfo, which
 * updateUserInfo then copies into a UserInfo. shareWithImage authorizes first when no token
 * exists. Network and storage work goes to helper tasks and listeners, which write back into this
 * object's fields.
 */
package com.renvivel.ycl.bc.utility;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.renvivel.appnav.Globals;
import com.renvivel.appnav.R;
import com.renvivel.ycl.bc.model.UserInfo;
import com.renvivel.ycl.bc.model.WeiboAccountInfo;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.openapi.UsersAPI;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class WeiboManager {

	/**
	 * Both constants are read from resources when the class loads, so the app context must exist
	 * before this class is first used.
	 */
	public static final String APP_KEY = Globals.getAppContext().getResources().getString(R.string.share_weibo_app_key);

	public static final String DIRECT_URL = Globals.getAppContext().getResources().getString(R.string.share_weibo_direct_url);

	Context context;
	public SsoHandler ssoHandler;
	Oauth2AccessToken token;
	WeiboAccountInfo accountInfo;

	public WeiboManager(Context context) {
		this.context = context;
		AuthInfo authInfo = new AuthInfo(context, APP_KEY, DIRECT_URL, "");
		// The context must be an Activity, or this cast throws.
		ssoHandler = new SsoHandler((Activity) context, authInfo);
	}

	public void authorize(final WeiboCallback callback) {
		// The saved token is loaded only when none is held in memory. An empty preference leaves
		// the token null.
		if (token == null) {
			String tokenStr = loadStoredToken();
			if (!tokenStr.isEmpty()) {
				token = Oauth2AccessToken.parseAccessToken(tokenStr);
			}
		}

		// An expired or invalid session falls through to a new SSO flow.
		if (token != null && isTokenValid()) {
			if (callback != null) {
				callback.onSuccess();
			}
		} else {
			ssoHandler.authorize(new WeiboAuthListenerImpl(this, callback));
		}
	}

	void saveToken(Bundle bundle) {
		new SaveWeiboTokenTask(this, bundle).execute(null);
	}

	private String loadStoredToken() {
		return Globals.getAppPreferences().getString("KEY_WEIBO_TOKEN", "");
	}

	public void fetchUserInfo(WeiboCallback callback) {
		UsersAPI usersAPI = new UsersAPI(context, APP_KEY, token);
		usersAPI.show(getUserId(), new WeiboUserInfoListener(this, callback));
	}

	public boolean isTokenValid() {
		return token != null && token.isSessionValid();
	}

	public String getAccessToken() {
		return token != null ? token.getToken() : "";
	}

	public long getUserId() {
		long userId;

		try {
			// No token gives -1, and a uid that is not a number throws and also gives -1.
			userId = this.token != null ? Long.parseLong(this.token.getUid()) : -1L;
		} catch (Exception e) {
			userId = -1L;
		}

		return userId;
	}

	public WeiboAccountInfo getAccountInfo() {
		return this.accountInfo;
	}

	public void updateUserInfo(String userID, UserInfo source) {
		// Does nothing until fetchUserInfo has filled accountInfo.
		if (source == null || accountInfo == null) {
			return;
		}
		source.displayName = accountInfo.screen_name;
		source.description = accountInfo.description;

		AccountManager.updateAccount(userID, source, true).done(new UserInfoUpdateCallback(this));
	}

	public void shareWithImage(String message, Uri imageUri, WeiboCallback callback) {
		// Only a null token triggers authorization first; a held token goes straight to sharing.
		if (token == null) {
			authorize(new AuthRetryCallback(this, message, imageUri, callback));
		} else {
			shareWithToken(token, message, imageUri, callback);
		}
	}

	final void shareWithToken(Oauth2AccessToken token, String message, Uri imageUri, WeiboCallback callback) {
		new WeiboShareTask(this, token, imageUri, message, callback).execute(null);
	}

	/**
	 * Converts a Bundle value into a JSON-compatible value for pre-KitKat devices. null becomes
	 * JSONObject.NULL, and JSON values pass through unchanged. Collections and maps are wrapped.
	 * Arrays are converted element by element, recursively, so an int[] {1, 2} becomes the
	 * JSONArray [1,2]. Boxed primitives and strings are kept. Other java.* objects become their
	 * toString text. Anything else, or any conversion that throws, becomes null.
	 */
	Object toJsonValue(Object value) {
		Object result;
		if (value == null) {
			result = JSONObject.NULL;
		} else if (value instanceof JSONArray || value instanceof JSONObject || value.equals(JSONObject.NULL)) {
			// already a JSON value
			result = value;
		} else {
			try {
				if (value instanceof Collection) {
					result = new JSONArray((Collection<?>) value);
				} else if (value.getClass().isArray()) {
					JSONArray array = new JSONArray();

					int length = Array.getLength(value);
					for (int i = 0; i < length; ++i) {
						array.put(toJsonValue(Array.get(value, i)));
					}

					result = array;
				} else if (value instanceof Map) {
					result = new JSONObject((Map<?, ?>) value);
				} else if (value instanceof Boolean || value instanceof Byte || value instanceof Character ||
						value instanceof Double || value instanceof Float || value instanceof Integer ||
						value instanceof Long || value instanceof Short || value instanceof String) {
					result = value;
				} else if (value.getClass().getPackage().getName().startsWith("java.")) {
					result = value.toString();
				} else {
					result = null;
				}
			} catch (Exception e) {
				result = null;
			}
		}
		return result;
	}
}
