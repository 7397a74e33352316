/*
 * Runs after the user confirms cache cleaning: it deletes the internal and external cache
 * directories through the setting activity, refreshes the displayed cache size, then shows a done
 * toast.
 */
package com.renvivel.ycl.bc.controller.activity;

import com.renvivel.appnav.Globals;
import com.renvivel.appnav.R;

import java.io.File;

class CleanCacheRunnable implements Runnable {

	final CleanCacheClickListener cleanCacheListener;

	CleanCacheRunnable(CleanCacheClickListener cleanCacheListener)
	{
		this.cleanCacheListener = cleanCacheListener;
	}

	@Override
	public void run()
	{
		cleanCacheListener.activity.deleteFiles(new File[]{cleanCacheListener.activity.getCacheDir(), cleanCacheListener.activity.getExternalCacheDir()});
		// The size is refreshed only after deletion so the screen reflects the emptied caches.
		cleanCacheListener.activity.updateCacheSize();
		Globals.showToast((CharSequence) cleanCacheListener.activity.getString(R.string.ycl_setting_clean_cache_done));
	}
}
