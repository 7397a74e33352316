package com.renvivel.ycl.bc.utility;

import com.renvivel.appnav.Globals;

/**
 * The last live-list reply of each tab, kept in the app preferences so that the list can be shown
 * while there is no network.
 */
public class LiveCacheUtils {
	public enum LiveCacheMode {
		FOLLOW_MODE, RECOMMEND_MODE
	}

	private static final String PREF_KEY_PREFIX = "LiveCache_";

	public static void saveCache(String json, LiveCacheMode mode) {
		Globals.getAppPreferences().edit().putString(PREF_KEY_PREFIX + mode, json).apply();
	}

	/**
	 * @return the saved reply text, or null if none was saved.
	 */
	public static String getCachedJson(LiveCacheMode mode) {
		return Globals.getAppPreferences().getString(PREF_KEY_PREFIX + mode, null);
	}
}
