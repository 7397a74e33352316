package com.renvivel.ycl.bc.controller.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.renvivel.appnav.ActivityLauncher2;
import com.renvivel.appnav.BaseActivity;
import com.renvivel.appnav.R;
import com.renvivel.utility.DebugLog;
import com.renvivel.utility.IntentHelper;

/**
 * The activity to handle BC notification message intent. Launch BC deep link if
 * the notification message contains BC deep link.
 * 
 */
public class BCNotificationActivity extends BaseActivity
{
	@Override
	protected void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		startFromSplashScreen = false;
		
		String deepLink = null;
		Intent activityIntent = getIntent();
		if (activityIntent != null)
		{
			// for BC notification messsage, the deep link is stored
			// in "DeepLink" extra.
			deepLink = activityIntent.getStringExtra("DeepLink");
		}
		
		// A missing extra and an empty one are both treated as having no deep link.
		if (deepLink != null && !deepLink.isEmpty())
		{
			DebugLog.debug(new Object[] {"DeepLink : " + deepLink});
			try
			{
				// Launch deep link intent if the notification message contains
				// BC deep link.
				if (!IntentHelper.handleUri(this, Uri.parse(deepLink), "BeautyCircle", "notification"))
				{
					IntentHelper.handleUri(this, Uri.parse(getString(R.string.bc_scheme) + "://" + getString(R.string.bc_host_resume)), "BeautyCircle", "notification");
				}
			}
			catch (final Exception e)
			{
				DebugLog.error(e);
				e.printStackTrace();
				// Any failure while parsing or launching the link sends the user home instead.
				ActivityLauncher2.openHome((Context)this);
			}
		}
		else
		{
			DebugLog.debug(new Object[] {"No deep link"});
		}
		
		// Always finishes. This activity never sets a content view, so it only routes.
		finish();
	}
}
