/*
 * Turns every entry of the auth Bundle into one JSON object and commits its string under the
 * KEY_WEIBO_TOKEN preference. WeiboManager later reads this back to rebuild the token.
 */
package com.renvivel.ycl.bc.utility;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;

import com.renvivel.utility.BackgroundTask;
import com.renvivel.appnav.Globals;

import org.json.JSONObject;

class SaveWeiboTokenTask extends BackgroundTask<Void, Void, Void> {
	final WeiboManager owner;
	final Bundle bundle;

	SaveWeiboTokenTask(WeiboManager owner, Bundle bundle) {
		this.owner = owner;
		this.bundle = bundle;
	}

	@Override
	@SuppressLint("NewApi")
	protected Void doInBackground(Void param) {
		return saveToken(param);
	}

	@SuppressLint("NewApi")
	protected Void saveToken(Void param) {
		JSONObject jsonObject = new JSONObject();
		for (String key : bundle.keySet()) {
			// A key whose value cannot be put is skipped, and the rest of the bundle is still
			// saved.
			try {
				// JSONObject.wrap exists only from KitKat on, so older devices use the manager's
				// own toJsonValue converter.
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
					jsonObject.put(key, owner.toJsonValue(bundle.get(key)));
				} else {
					jsonObject.put(key, JSONObject.wrap(bundle.get(key)));
				}
			} catch (Exception e) {
				// ignore
			}
		}

		String json = jsonObject.toString();
		Globals.getAppPreferences().edit().putString("KEY_WEIBO_TOKEN", json).commit();
		return null;
	}
}
