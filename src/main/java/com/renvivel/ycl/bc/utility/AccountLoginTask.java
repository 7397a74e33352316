package com.renvivel.ycl.bc.utility;

import android.text.TextUtils;

import com.renvivel.utility.BackgroundTask;
import com.renvivel.appnav.Globals;
import com.renvivel.ycl.bc.model.UserInfo;
import com.renvivel.ycl.bc.model.network.NetworkUser;

import java.util.Locale;

/**
 * Signs the account in: stores its token and user info, shares them with the other apps, tells the
 * account listeners and, for a user without a region yet, sets the default locale on the server
 * (LocaleUpdateCallback then reports to callback).
 */
final class AccountLoginTask extends BackgroundTask<Void, Void, Boolean> {
	final UserInfo userInfo;
	final String accountToken;
	final TaskCallback callback;
	final boolean logoutOldAccount;
	private boolean localeSent;

	AccountLoginTask(UserInfo userInfo, String accountToken, TaskCallback callback, boolean logoutOldAccount) {
		this.userInfo = userInfo;
		this.accountToken = accountToken;
		this.callback = callback;
		this.logoutOldAccount = logoutOldAccount;
	}

	@Override
	protected Boolean doInBackground(Void param) {
		if (logoutOldAccount && AccountManager.instance.accountToken != null) {
			AccountManager.removeAccountIpc(Globals.getAppName(), AccountManager.instance.accountToken);
		}

		Globals.getAppPreferences().edit().putString("AccountToken", accountToken).putString("UserInfo", userInfo.toString()).apply();
		AccountManager.instance.accountToken = accountToken;
		AccountManager.cachedRegion = null;
		AccountManager.addAccountIpc(accountToken, userInfo);
		AccountManager.instance.onUserInfoChanged(userInfo);
		AccountManager.notifyLogin(accountToken);

		if (TextUtils.isEmpty(userInfo.region)) {
			String locale = Locale.getDefault().toString();
			NetworkUser.updateUser(accountToken, null, null, null, null, null, null, locale, null, null, null, null, null, null, null)
					.done(new LocaleUpdateCallback(this, locale));
			localeSent = true;
		}
		return true;
	}

	/**
	 * A user with a region is done here; otherwise LocaleUpdateCallback reports.
	 */
	@Override
	protected void onPostExecute(Boolean done) {
		if (!localeSent && callback != null) {
			callback.onSuccess();
		}
	}
}
