/*
 * Keeps the signed-in account's token, user info, email and source in app preferences, and caches
 * the token and region in a single static instance. When ipcMode is 1 or 2, the account is
 * mirrored to other apps through a shared file or through the Android system account manager.
 * getAccountToken loads the token lazily and then runs readAccountIpc on every call, so any call
 * can replace or clear the token from the mirror. Login, source saving and refresh run as
 * background tasks started here. Account events are posted to the main thread through a Handler.
 */
package com.renvivel.ycl.bc.utility;

import android.accounts.Account;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import com.renvivel.model.Model;
import com.renvivel.utility.BackgroundTask;
import com.renvivel.utility.DebugLog;
import com.renvivel.utility.IntentHelper;
import com.renvivel.appnav.ActivityLauncher2;
import com.renvivel.appnav.Globals;
import com.renvivel.appnav.R;
import com.renvivel.ycl.bc.controller.gcm.GcmRegistrar;
import com.renvivel.ycl.bc.model.ShareAccountInfo;
import com.renvivel.ycl.bc.model.UserInfo;
import com.renvivel.ycl.bc.model.network.NetworkManager;

import java.util.HashSet;
import java.util.Locale;

public class AccountManager
{
	/**
	 * Stored by name under "AccountSource" and read back with valueOf, so renaming a constant
	 * makes stored values unreadable.
	 */
	public static enum AccountSource
	{
		EMAIL,
		FACEBOOK,
		WEIBO,
		WECHAT,
		QQ,
		TWITTER,
		PHONE, IsInLive, IsWeiboShare, IsnoInLive,
	}

	// 1: share account through a shared file, 2: through the system account manager
	public static int ipcMode = 0;

	private AccountManager() {}

	/**
	 * Cleared by notifyLogin before the login result is posted.
	 */
	public static boolean syncing = false;
	/**
	 * A null value makes getRegion recompute the region. It is set from the share file when
	 * another app updates the account, and cleared on logout from the share file.
	 */
	static String cachedRegion = null;
	/**
	 * Sole holder of the token, the pending login callback and the listeners; the constructor is
	 * private.
	 */
	static AccountManager instance = new AccountManager();
	/**
	 * Bound to the main looper, so every notify runnable runs on the UI thread.
	 */
	private static Handler mainHandler = new Handler(Looper.getMainLooper());
	/**
	 * At most one login task is kept; a new updateAccount call cancels the one still running.
	 */
	private static BackgroundTask<?, ?, Boolean> loginTask = null;
	/**
	 * Holds the source-saving task started by loginBySource; a new call cancels the previous one.
	 */
	private static BackgroundTask<?, ?, Boolean> logoutTask = null;
	protected String accountToken = null;
	protected AccountCallback callback = null;
	protected HashSet<AccountInfoListener> accountListeners = new HashSet<AccountInfoListener>();

	public static boolean setRegion(String region)
	{
		return setRegion(region, false);
	}

	/**
	 * The comparison ignores case: with "en_US" cached, setRegion("EN_us") returns false and does
	 * nothing unless forced. Otherwise the region is cached and the network is reinitialized. A
	 * null region never equals, so it clears the cache and getRegion recomputes it.
	 */
	public static boolean setRegion(String region, boolean forceInitNetwork)
	{
		boolean diff = forceInitNetwork || !getRegion().equalsIgnoreCase(region);

		if (diff)
		{
			cachedRegion = region;
			NetworkManager.init();
		}

		return diff;
	}

	/**
	 * Lookup order is the cache, then the stored user's region, then the default locale such as
	 * "en_US". The result is cached until cleared, so a later locale change is not seen.
	 */
	public static String getRegion()
	{
		if (cachedRegion != null)
		{
			return cachedRegion;
		}

		String region = null;
		UserInfo userInfo = getUserInfo();
		if (userInfo != null && userInfo.region != null)
		{
			region = userInfo.region;
		}
		else
		{
			region = Locale.getDefault().toString();
		}

		cachedRegion = region;
		return cachedRegion;
	}

	/**
	 * With a token available, the callback runs at once with that token. Otherwise the callback is
	 * kept on the instance for a later login result and the register screen opens. A non-null
	 * context is cast to Activity, so it must be one.
	 */
	public static void ensureLoggedIn(Context context, AccountCallback callback)
	{
		// already login
		if (getAccountToken() != null)
		{
			callback.onSuccessWithText(instance.accountToken);
		}
		// not login
		else
		{
			instance.callback = callback;
			if (context == null)
			{
				ActivityLauncher2.openRegister(Globals.getAppContext());
			}
			else if (getAccountToken() == null)
			{
				ActivityLauncher2.openRegister((Activity) context, 2, 0);
			}
		}
	}

	/**
	 * A null activity returns without invoking the callback. A token already in memory
	 * short-circuits the preference and IPC read.
	 */
	public static void ensureLoggedInFromActivity(Activity context, int requestCode, AccountCallback callback)
	{
		if (context == null)
		{
			return;
		}
		else
		{
			if (instance.accountToken != null || getAccountToken() != null)
			{
				callback.onSuccessWithText(instance.accountToken);
			}
			else
			{
				instance.callback = callback;
				ActivityLauncher2.openRegister(context, requestCode, 0);
			}
		}
	}

	/**
	 * The token is loaded from preferences only while the cached field is null. readAccountIpc
	 * then runs on every call and may overwrite or clear the field, write preferences and notify
	 * listeners; in mode 0 it does nothing.
	 */
	public static String getAccountToken()
	{
		if (instance.accountToken == null)
		{
			SharedPreferences pref = Globals.getAppPreferences();
			instance.accountToken = pref.getString("AccountToken", null);
		}

		readAccountIpc();

		return instance.accountToken;
	}

	public static BackgroundTask<?, ?, Boolean> updateAccount(String accountToken, UserInfo userInfo, boolean logoutOldAccount)
	{
		return updateAccountWithCallback(accountToken, userInfo, null, logoutOldAccount);
	}

	/**
	 * The returned task is the one now running; a previous unfinished login is cancelled first so
	 * two logins never race.
	 */
	public static BackgroundTask<?, ?, Boolean> updateAccountWithCallback(String accountToken, UserInfo userInfo, TaskCallback callback, boolean logoutOldAccount)
	{
		if (loginTask != null)
		{
			loginTask.cancel(true);
			loginTask = null;
		}

		loginTask = new AccountLoginTask(userInfo, accountToken, callback, logoutOldAccount).execute(null);

		return loginTask;
	}

	public static Long getUserId()
	{
		UserInfo info = getUserInfo();
		return info == null ? null : info.id;
	}

	/**
	 * Parses the stored JSON on every call without caching, and returns null when nothing is
	 * stored.
	 */
	public static UserInfo getUserInfo()
	{
		SharedPreferences pref = Globals.getAppPreferences();
		String json = pref.getString("UserInfo", null);
		return json != null ? Model.parseFromJSON(UserInfo.class, json) : null;
	}

	public static boolean setUserEmail(String email)
	{
		// Null or empty input returns false and leaves the stored email untouched.
		if (email != null && !email.isEmpty())
		{
			Globals.getAppPreferences().edit().putString("UserEmail", email).apply();
			return true;
		}
		else
		{
			return false;
		}
	}

	public static String getUserEmail()
	{
		SharedPreferences pref = Globals.getAppPreferences();
		// Returns an empty string, not null, when no email is stored.
		return pref.getString("UserEmail", "");
	}

	public static BackgroundTask<?, ?, Boolean> loginBySource(AccountSource source)
	{
		if (logoutTask != null)
		{
			logoutTask.cancel(true);
			logoutTask = null;
		}

		logoutTask = new AccountSourceSaveTask().execute(source);
		return logoutTask;
	}

	public static AccountSource getAccountSource()
	{
		SharedPreferences pref = Globals.getAppPreferences();
		String source = pref.getString("AccountSource", null);
		// valueOf throws IllegalArgumentException if the stored name is not a constant of
		// AccountSource.
		return source != null ? AccountSource.valueOf(source) : null;
	}

	public static String getAccountSourceName()
	{
		SharedPreferences pref = Globals.getAppPreferences();
		String source = pref.getString("AccountSource", null);
		// Null maps to "GUEST", EMAIL maps to "CL ACCOUNT", and any other source keeps its
		// constant name, for example "WECHAT".
		source = source == null ? "GUEST" : source.equals(AccountSource.EMAIL.toString()) ? "CL ACCOUNT" : source;
		return source;
	}

	/* start a background task */
	public static BackgroundTask<Void, Void, Void> refreshAccount(boolean resetAccountUI, boolean forceSyncAccount, String accountEmail)
	{
		// Note the argument order differs from this method's own: email comes before the sync
		// flag.
		return new LogoutTask(resetAccountUI, accountEmail, forceSyncAccount).execute(null);
	}

	/**
	 * Removes only the four stored keys; callers must also clear instance.accountToken, or the
	 * cached token outlives the preferences.
	 */
	static void clearAccountPrefs()
	{
		SharedPreferences pref = Globals.getAppPreferences();
		pref.edit().remove("AccountToken").remove("UserInfo").remove("UserEmail").remove("AccountSource").apply();
	}

	// Posts the login result to the main thread.
	public static void notifyLogin(String accountToken)
	{
		syncing = false;
		if (mainHandler != null)
		{
			mainHandler.post(new StringCallbackRunnable(accountToken));
		}
	}

	public static void notifyAccountChanged()
	{
		if (mainHandler != null)
		{
			mainHandler.post(new SuccessCallbackRunnable());
		}
	}

	public static void notifyAccountCleared()
	{
		if (mainHandler != null)
		{
			mainHandler.post(new FailureCallbackRunnable());
		}
	}

	/**
	 * Listeners live in a HashSet, so adding the same one twice keeps one entry; null is ignored.
	 */
	public static void addAccountListener(AccountInfoListener cb)
	{
		if (cb != null)
		{
			instance.accountListeners.add(cb);
		}
	}

	public static void removeAccountListener(AccountInfoListener cb)
	{
		instance.accountListeners.remove(cb);
	}

	/**
	 * Posts the notification to the main thread, carrying this instance and the new info.
	 */
	protected void onUserInfoChanged(UserInfo userInfo)
	{
		if (mainHandler != null)
		{
			mainHandler.post(new AccountInfoNotifyRunnable(this, userInfo));
		}
	}

	public static String getGcmRegistrationId()
	{
		return GcmRegistrar.getRegistrationId(Globals.getAppContext().getApplicationContext());
	}

	public static String getAccountNickname()
	{
		String email = getUserEmail();

		return email == null || email.isEmpty() ? "" : email.split("[@.]")[0];
	}

	/**
	 * In mode 0 nothing is mirrored.
	 */
	static void addAccountIpc(String accountToken, UserInfo userInfo)
	{
		DebugLog.log("ipcAddAccount");
		if (ipcMode == 2)
		{
			addSystemAccount(accountToken, userInfo);
		}
		else if (ipcMode == 1)
		{
			writeShareFile(accountToken, userInfo);
		}
	}

	/**
	 * In mode 1 an empty token is written, which writeShareFile turns into "{}". readShareFile in
	 * other apps reads that as a token to clear and logs them out.
	 */
	static void removeAccountIpc(String accountTokenType, String accountToken)
	{
		DebugLog.log("ipcRemoveAccount");
		if (ipcMode == 2)
		{
			removeSystemAccount(accountTokenType, accountToken);
		}
		else if (ipcMode == 1)
		{
			writeShareFile("", null);
		}
	}

	/**
	 * Mode 1 returns true only when the share file signalled a logout. Mode 2 returns true when no
	 * system account exists or when one with a token was read. Mode 0 returns false.
	 */
	public static boolean readAccountIpc()
	{
		DebugLog.log("ipcReadAccount");
		if (ipcMode == 2)
		{
			return readSystemAccount();
		}
		else if (ipcMode == 1)
		{
			return readShareFile();
		}
		else
		{
			return false;
		}
	}

	/**
	 * In mode 2 only the user data of an existing system account is rewritten; its token is left
	 * as is.
	 */
	public static void writeAccountIpc(String accountToken, UserInfo userInfo)
	{
		DebugLog.log("ipcWriteAccount");
		if (ipcMode == 2)
		{
			writeSystemUserData(userInfo);
		}
		else if (ipcMode == 1)
		{
			writeShareFile(accountToken, userInfo);
		}
	}

	private static String getAccountFileName()
	{
		return Globals.getAppName() + ".dat";
	}

	/**
	 * Three outcomes: a token with info writes the full JSON, an empty token writes "{}" as a
	 * logout signal, and a null token writes an empty string. readShareFile treats an empty string
	 * as no file yet, so writeShareFile(null, null) does not log other apps out.
	 */
	private static void writeShareFile(String accountToken, UserInfo userInfo)
	{
		String content = "";
		if (accountToken != null && userInfo != null)
		{
			content = ShareAccountInfo.fromUserInfo(userInfo, accountToken, getUserEmail(), getAccountSource()).toString();
		}
		else if (accountToken != null && accountToken.isEmpty())
		{
			content = "{}";
		}

		final String fileName = getAccountFileName();
		final String fullPath = DebugLog.writeFile(true, content, fileName);

		if (fullPath != null)
		{
			DebugLog.log("Write success: ", fullPath);
		}
		else
		{
			DebugLog.log("Write fail: ", DebugLog.getTag(), fileName);
		}
	}

	private static boolean readShareFile()
	{
		SharedPreferences pref = Globals.getAppPreferences();

		// Runs once per install, because the flag is cleared first. If no whitelisted package
		// other than this app is installed, the share file is blanked and no account is read.
		if (pref.getBoolean("FirstReadAccount", true))
		{
			pref.edit().putBoolean("FirstReadAccount", false).apply();
			Context context = Globals.getAppContext().getApplicationContext();

			String[] whiteList = context.getResources().getStringArray(R.array.share_account_white_list);

			if (whiteList != null && whiteList.length > 0)
			{
				boolean found = false;
				for (String packageName : whiteList)
				{
					// This app's own package and uninstalled packages do not count as sharing
					// partners.
					if (packageName.equalsIgnoreCase(context.getPackageName()) || !IntentHelper.isPackageInstalled(context, packageName))
					{
						continue;
					}
					found = true;
					break;
				}

				if (!found)
				{
					writeShareFile(null, null);
					return false;
				}
			}
		}

		String json = DebugLog.readFile(true, getAccountFileName());
		if (json == null || json.isEmpty())
		{
			// no share file is ready
		}
		else
		{
			// An unparseable file falls through and returns false with no change.
			ShareAccountInfo shareInfo = Model.parseFromJSON(ShareAccountInfo.class, json);
			if (shareInfo == null)
			{
				// unknown file format
			}
			else if (shareInfo.token == null)
			{
				// token to be clear
				if (instance.accountToken != null)
				{
					DebugLog.log("Logout by syncing account.");
					cachedRegion = null;
					instance.accountToken = null;
					clearAccountPrefs();
					instance.onUserInfoChanged(new UserInfo());
				}
				return true;
			}
			else
			{
				// The file holds one JSON object that parses as both ShareAccountInfo and
				// UserInfo. Its values overwrite the local preferences even when the token is
				// unchanged.
				UserInfo userInfo = Model.parseFromJSON(UserInfo.class, json);
				cachedRegion = userInfo.region;
				// update to local
				pref.edit().putString("AccountToken", shareInfo.token).putString("UserInfo", userInfo.toString()).putString("UserEmail", shareInfo.accountEmail)
						.putString("AccountSource", shareInfo.accountSource).apply();

				// Only a token different from the cached one reinitializes the network and
				// notifies listeners. Either way the method returns false.
				if (!shareInfo.token.equals(instance.accountToken))
				{
					// token has been refreshed
					NetworkManager.init();
					instance.accountToken = shareInfo.token;
					instance.onUserInfoChanged(userInfo);
				}
				return false;
			}
		}

		return false;
	}

	/**
	 * The account name is the app name followed by the display name, or by the id when there is
	 * none. The auth token type is the app name, which is the type findSystemAccountToken looks
	 * up.
	 */
	private static void addSystemAccount(String token, UserInfo userInfo)
	{
		android.accounts.AccountManager accountManager = android.accounts.AccountManager.get(Globals.getAppContext());
		final String accountType = Globals.getAppContext().getString(R.string.account_manager_type);

		if (token != null && userInfo != null)
		{
			String type = Globals.getAppName();
			String name = userInfo.displayName != null ? type + userInfo.displayName : type + userInfo.id;
			ShareAccountInfo shareInfo = Model.parseFromJSON(ShareAccountInfo.class, userInfo.toString());
			shareInfo.accountEmail = getUserEmail();
			AccountSource source = getAccountSource();
			shareInfo.accountSource = source == null ? null : source.toString();
			Bundle bundle = new Bundle();
			bundle.putString("ShareAccountInfo", shareInfo.toString());
			Account account = new Account(name, accountType);
			accountManager.addAccountExplicitly(account, null, bundle);
			accountManager.setAuthToken(account, Globals.getAppName(), token);
		}
	}

	/**
	 * Only the first account whose token under this type matches is invalidated and removed; the
	 * loop stops there.
	 */
	private static void removeSystemAccount(String accountTokenType, String accountToken)
	{
		if (accountToken != null)
		{
			android.accounts.AccountManager accountManager = android.accounts.AccountManager.get(Globals.getAppContext());
			final String accountType = Globals.getAppContext().getString(R.string.account_manager_type);

			Account[] accounts = accountManager.getAccountsByType(accountType);

			String token;
			for (Account account : accounts)
			{
				token = accountManager.peekAuthToken(account, accountTokenType);
				if (token != null && token.equals(accountToken))
				{
					accountManager.invalidateAuthToken(accountType, token);
					accountManager.removeAccount(account, null, null);
					break;
				}
			}
		}
	}

	/**
	 * No app-type account carrying a token means the token is cleared in memory and in
	 * preferences, and true is returned. Region and listeners are not touched on this path.
	 */
	private static boolean readSystemAccount()
	{
		Account account = null;
		String token = null;
		Pair<Account, String> p = findSystemAccountToken();

		account = p.first;
		token = p.second;

		if (account == null)
		{
			// account to be clear
			instance.accountToken = null;
			clearAccountPrefs();
			return true;
		}
		else
		{
			if (token == null)
			{
				return false;
			}

			android.accounts.AccountManager manager = android.accounts.AccountManager.get(Globals.getAppContext());

			String json = manager.getUserData(account, "ShareAccountInfo");

			// Without stored user data nothing changes, yet true is still returned.
			if (json != null)
			{
				UserInfo userInfo = Model.parseFromJSON(UserInfo.class, json);
				ShareAccountInfo shareInfo = Model.parseFromJSON(ShareAccountInfo.class, json);

				instance.accountToken = token;
				Globals.getAppPreferences().edit().putString("AccountToken", token).putString("UserInfo", userInfo.toString()).putString("UserEmail", shareInfo.accountEmail)
						.putString("AccountSource", shareInfo.accountSource).apply();
			}
			return true;
		}
	}

	/**
	 * Returns the first app-type account holding a token for the app-name token type, or a pair of
	 * nulls when none does.
	 */
	private static Pair<Account, String> findSystemAccountToken()
	{
		Account account = null;
		android.accounts.AccountManager manager = android.accounts.AccountManager.get(Globals.getAppContext());
		final String accountType = Globals.getAppContext().getString(R.string.account_manager_type);
		Account[] accounts = manager.getAccountsByType(accountType);

		String accountToken = null;

		for (Account acc : accounts)
		{
			accountToken = manager.peekAuthToken(acc, Globals.getAppName());
			if (accountToken != null)
			{
				account = acc;
				break;
			}
		}

		return Pair.create(account, accountToken);
	}

	private static void writeSystemUserData(UserInfo userInfo)
	{
		Pair<Account, String> p = findSystemAccountToken();

		Account account = p.first;
		String accountToken = p.second;

		if (account != null && accountToken != null && userInfo != null)
		{
			android.accounts.AccountManager manager = android.accounts.AccountManager.get(Globals.getAppContext());
			SharedPreferences pref = Globals.getAppPreferences();
			String email = pref.getString("UserEmail", null);
			String source = pref.getString("AccountSource", null);

			// Writes only when both email and source are stored, so a login whose source has not
			// yet been saved leaves the system account's data unchanged.
			if (email != null && source != null)
			{
				ShareAccountInfo shareInfo = Model.parseFromJSON(ShareAccountInfo.class, userInfo.toString());
				shareInfo.accountEmail = email;
				shareInfo.accountSource = source;
				manager.setUserData(account, "ShareAccountInfo", shareInfo.toString());
			}
		}
	}

}
