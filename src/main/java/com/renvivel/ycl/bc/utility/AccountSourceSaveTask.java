/*
 * Saves an AccountSource's toString form under the "AccountSource" preference key in the
 * background. A null source writes nothing and returns false; otherwise the commit result is
 * returned.
 */
package com.renvivel.ycl.bc.utility;

import com.renvivel.utility.BackgroundTask;
import com.renvivel.appnav.Globals;

final class AccountSourceSaveTask extends BackgroundTask<AccountManager.AccountSource, Void, Boolean> {
	@Override
	protected Boolean doInBackground(AccountManager.AccountSource source) {
		if (source == null) {
			return false;
		}

		return Globals.getAppPreferences().edit().putString("AccountSource", source.toString()).commit();
	}
}
