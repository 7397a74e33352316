/*
 * Handles push broadcasts that carry a payload (action 10001) and turns the JSON payload into a
 * status-bar or heads-up notification. Tapping the notification sends an in-package broadcast that
 * NotificationReceiver acts on. onReceive drops a payload equal to the previous one, and a task
 * posted five seconds later clears that memory so the same payload can show again. Before
 * notifying, showPushNotification skips a message for a live stream the user is already watching,
 * any message while the camera activity is on top, and any message when there is no account token.
 */
package com.renvivel.ycl.getuipush;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.mingle.headsUp.HeadsUpManager;
import com.renvivel.model.Model;
import com.renvivel.utility.DebugLog;
import com.renvivel.utility.UriInfo;
import com.renvivel.utility.UriParser;
import com.renvivel.appnav.R;
import com.renvivel.ycl.bc.model.Social;
import com.renvivel.ycl.bc.utility.AccountManager;

import java.util.List;

public class GeTuiPushReceiver extends BroadcastReceiver {
	/**
	 * Set at the start of each onReceive and read by showPushNotification and
	 * buildNotificationView, so those methods only work after a broadcast has arrived.
	 */
	private Context context;
	/**
	 * Static and public; compared against the live id parsed from a message's link, and its
	 * initial 0 equals the id given to messages without a live link.
	 */
	public static long lastLiveId = 0L;
	Handler handler = new Handler();
	/**
	 * Static so the duplicate check holds across receiver instances; PushTokenResetTask blanks it.
	 */
	static String lastPayload;
	/** 接收 个推 相关的消息 */
	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		this.context = context;
		if (bundle != null) {
			// Only action 10001 is handled; every other action code falls through and is ignored.
			switch (bundle.getInt("action")) {
			case 10001:
				byte[] payload = bundle.getByteArray("payload");
				if (payload != null) {
					// Decoded with the platform default charset.
					String data = new String(payload);
					if (!data.equals(lastPayload)) {
						lastPayload = data;
						showPushNotification(data);
						// Five seconds after showing, lastPayload becomes empty, so an identical
						// payload arriving later is shown again rather than dropped.
						handler.postDelayed(new PushTokenResetTask(GeTuiPushReceiver.this), 5000);
					}
				}
				break;
			default:
				break;
			}
		}
	}

	private void showPushNotification(String data) {
		// A value from 0 to 2047 serves as both the PendingIntent request code and the
		// notification id; two messages that draw the same number share an id, so the later one
		// replaces the earlier.
		int requestCode = (int) (Math.random() * 2048);
		Social.PushMessage message = Model.parseFromJSON(Social.PushMessage.class, data);
		// Title, text and action are required here; link may be null.
		if (message == null || message.msgtitle == null || message.msgtext == null || message.action == null) {
			DebugLog.log("GeTui", " data null");
		} else {
			long receivedLiveId = 0L;
			UriInfo urlInfo = message.link == null ? null : UriParser.parse(Uri.parse(message.link));
			if (message.link != null && urlInfo.host.equals(context.getString(R.string.bc_host_live))) {
				// Example: a live link whose segment id is 42 gives 42, a live link with no
				// segment id gives -1, and any other or missing link keeps 0.
				receivedLiveId = urlInfo.segmentId != null ? urlInfo.segmentId: -1;
			}

			// isActivityOnTop matches full class names, so these strings must track the activity
			// classes if they are renamed or moved.
			if (receivedLiveId == lastLiveId && isActivityOnTop(context, "com.renvivel.ycl.activity.LiveAudienceActivity")) {
				DebugLog.log("GeTui", " Is Seeing the live,donot have to push ! ");
			} else if (isActivityOnTop(context, "com.renvivel.ycl.activity.CameraActivity")) {
				DebugLog.log("GeTui", " Is showing the live,donot have to push ! ");
			} else if (AccountManager.getAccountToken() == null) {
				DebugLog.log("GeTui", "AccountToken is null!donot have to push ! ");
			} else {


				// The tap broadcast carries the raw JSON under data, with the action
				// NotificationReceiver tests for; setPackage keeps it inside this app.
				Intent intent = new Intent("getGeTuiNotification");
				intent.setPackage(context.getPackageName());
				intent.putExtra("data", data);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				Intent dIntent = new Intent();
				// -1 sets every flag; SDK 31+ refuses FLAG_MUTABLE together with FLAG_IMMUTABLE.
				PendingIntent delPendingIntent = PendingIntent.getBroadcast(context, requestCode, dIntent, -1 & ~PendingIntent.FLAG_MUTABLE);
				PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
				if (Build.VERSION.SDK_INT >= 21) {
					NotificationManager notificationManger = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
					// setDefaults(5) combines DEFAULT_SOUND (1) and DEFAULT_LIGHTS (4), and
					// priority 1 is PRIORITY_HIGH.
					Notification notification = new NotificationCompat.Builder(context).setDefaults(5).setPriority(1).setSmallIcon(R.drawable.push_white_logo).setContentIntent(pendingIntent).setFullScreenIntent(delPendingIntent, true).setContent(buildNotificationView(message)).setAutoCancel(true).setWhen(0L).build();
					notificationManger.notify(requestCode, notification);
				} else {
					// Below API 21 the HeadsUpManager library shows the same custom view with the
					// same content and full-screen intents.
					HeadsUpManager headsUpManager = HeadsUpManager.getInstant(context);
					com.mingle.headsUp.HeadsUp.Builder headsUp = new com.mingle.headsUp.HeadsUp.Builder(context);
					headsUp.setDefaults(5).setSmallIcon(R.drawable.push_white_logo)
							.setContent(buildNotificationView(message)).setContentIntent(pendingIntent).setFullScreenIntent(delPendingIntent, true).setAutoCancel(true).setWhen(0L);
					headsUpManager.notify(requestCode, headsUp.buildHeadUp());
				}
			}
		}
	}

	private RemoteViews buildNotificationView(Social.PushMessage message) {
		RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.status_bar_latest_event_content);
		contentView.setImageViewResource(R.id.ycl_push_item_img, R.drawable.ic_launcher);

		contentView.setTextViewText(R.id.ycl_push_item_title, message.msgtitle);
		contentView.setTextViewText(R.id.ycl_push_item_content, message.msgtext);
		// Only when the brand string is exactly Meizu are both text lines set to opaque white.
		if (Build.BRAND.equals("Meizu")) {
			contentView.setTextColor(R.id.ycl_push_item_title, 0xffffffff);
			contentView.setTextColor(R.id.ycl_push_item_content, 0xffffffff);
		}
		return contentView;
	}

	/**
	 * Reads the top task through getRunningTasks(1) and compares its top activity's class name; a
	 * null context or empty name returns false without querying.
	 */
	public static boolean isActivityOnTop(Context context, String activityName) {
		boolean isOnTop = false;
		if (context != null && !TextUtils.isEmpty(activityName)) {
			ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
			List<ActivityManager.RunningTaskInfo> taskList = mActivityManager.getRunningTasks(1);
			isOnTop = (taskList != null && taskList.size() > 0 && activityName.equals(taskList.get(0).topActivity.getClassName()));
		}
		return isOnTop;
	}

}
