package com.renvivel.ycl.bc.controller.activity;

import android.os.Bundle;
import android.text.format.Formatter;
import android.view.View;
import android.widget.TextView;

import com.renvivel.appnav.BaseYclActivity;
import com.renvivel.appnav.R;
import com.renvivel.ycl.bc.model.network.NetworkUser;
import com.renvivel.ycl.bc.utility.AccountManager;

import java.io.File;

/**
 * Settings: the blocked-user list, cleaning the cache, about us, the website, the password of an
 * e-mail account and logging out.
 */
public class SettingActivity extends BaseYclActivity
{
	TextView cacheSizeText;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ycl_activity_setting);
		setTopBarTitle(R.string.ycl_setting_title);
		cacheSizeText = (TextView) findViewById(R.id.setting_cache_size);
		findViewById(R.id.setting_blocked_list).setOnClickListener(new BlockedListClickListener(this));
		findViewById(R.id.setting_clean_cache).setOnClickListener(new CleanCacheClickListener(this));
		findViewById(R.id.setting_about).setOnClickListener(new RateAppClickListener(this));
		findViewById(R.id.setting_website).setOnClickListener(new SettingLinkClickListener(this));
		findViewById(R.id.setting_logout).setOnClickListener(new LogoutClickListener(this));
		// Only e-mail accounts have a password to change.
		View changePassword = findViewById(R.id.setting_change_password);
		changePassword.setOnClickListener(new ChangePasswordRowClickListener(this));
		changePassword.setVisibility(AccountManager.getAccountSource() == AccountManager.AccountSource.EMAIL ? View.VISIBLE : View.GONE);
		updateCacheSize();
	}

	final void updateCacheSize()
	{
		long size = sizeOf(getCacheDir()) + sizeOf(getExternalCacheDir());
		cacheSizeText.setText(Formatter.formatShortFileSize(this, size));
	}

	private static long sizeOf(File file)
	{
		if (file == null)
		{
			return 0;
		}
		if (!file.isDirectory())
		{
			return file.length();
		}
		long size = 0;
		File[] children = file.listFiles();
		if (children != null)
		{
			for (File child : children)
			{
				size += sizeOf(child);
			}
		}
		return size;
	}

	/**
	 * Deletes what each directory holds; the directories themselves stay. Null entries are
	 * skipped.
	 */
	final void deleteFiles(File[] dirs)
	{
		for (File dir : dirs)
		{
			File[] children = dir != null ? dir.listFiles() : null;
			if (children == null)
			{
				continue;
			}
			for (File child : children)
			{
				if (child.isDirectory())
				{
					deleteFiles(new File[]{child});
				}
				child.delete();
			}
		}
	}

	/**
	 * Signs the token out on the server and clears the account here; LogoutCallback then opens
	 * the sign-in screen.
	 */
	final void logout(String accountToken, String pushClientId)
	{
		NetworkUser.signOut(accountToken, pushClientId);
		AccountManager.refreshAccount(true, false, AccountManager.getUserEmail()).done(new LogoutCallback(this));
	}
}
