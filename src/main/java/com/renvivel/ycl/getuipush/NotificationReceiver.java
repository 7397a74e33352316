/*
 * Handles the tap broadcast built by GeTuiPushReceiver. It parses the JSON under data again and
 * routes by the message's action: openAppUrl opens the link as a deep link, openWebHtml opens it
 * as an in-app web page, and anything else starts the splash screen. The flag passed to both
 * launchers is true when the app's own process is not in the foreground.
 */
package com.renvivel.ycl.getuipush;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.renvivel.model.Model;
import com.renvivel.utility.DebugLog;
import com.renvivel.ycl.activity.SplashActivity;
import com.renvivel.appnav.ActivityLauncher2;
import com.renvivel.ycl.bc.model.Social;

import java.util.List;

public class NotificationReceiver extends BroadcastReceiver {
	/**
	 * Set on each onReceive; isAppInForeground reads it, so it must not be called before a
	 * broadcast arrives.
	 */
	private Context context;

	@Override
	public void onReceive(Context context, Intent intent) {
		this.context = context;
		String intentString = intent.getAction();
		if (intentString.equals("getGeTuiNotification")) {
			if (intent.getStringExtra("data") == null) {
				DebugLog.log("GeTui", "onReceive: null data");
			} else {
				Social.PushMessage message = Model.parseFromJSON(Social.PushMessage.class, intent.getStringExtra("data"));
				if (message.action.equals("openAppUrl")) {
					ActivityLauncher2.openDeepLink(context, message.link, !isAppInForeground());
				} else if (message.action.equals("openWebHtml")) {
					ActivityLauncher2.openAboutUsDetail(context, "示例频道", message.link, !isAppInForeground());
				} else {
					// NEW_TASK is needed because the activity is started from a receiver context,
					// not from an activity.
					Intent doIntent = new Intent(this.context, SplashActivity.class);
					doIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					this.context.startActivity(doIntent);
				}
			}
		}
	}

	public boolean isAppInForeground()
	{
		ActivityManager activityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
		String packageName = context.getPackageName();
		List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
		if (appProcesses != null)
		{
			for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses)
			{
				// Only a process whose name is exactly the package name counts.
				if (appProcess.processName.equals(packageName)
						&& appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND)
				{
					// The application runs in foreground.
					return true;
				}
			}
			return false;
		}
		return false;
	}
}
