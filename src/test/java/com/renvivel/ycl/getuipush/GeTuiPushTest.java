package com.renvivel.ycl.getuipush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.renvivel.appnav.R;
import com.renvivel.ycl.StandInSession;
import com.renvivel.ycl.bc.controller.activity.DeepLinkActivity;
import com.renvivel.ycl.bc.utility.AccountManager;

import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A Getui message broadcast (action 10001, the PushMessage JSON as payload bytes) is dropped while
 * signed out; signed in, it shows a notification with its title and text, and tapping it opens the
 * message's deep link.
 */
@RunWith(RobolectricTestRunner.class)
public class GeTuiPushTest {
    private static Intent push(String json) {
        Intent intent = new Intent();
        intent.putExtra("action", 10001);
        // The JSON goes in as UTF-8 bytes under the payload key.
        intent.putExtra("payload", json.getBytes(StandardCharsets.UTF_8));
        return intent;
    }

    private static List<Notification> shown(Context context) {
        // Returns every notification posted so far, so a dropped message shows as an empty list.
        return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void pushShowsNotificationWhenSignedInAndTapOpensItsLink() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StandInSession session = new StandInSession();
        try {
            // Signed out (the app's sign-out, as an earlier test may have signed in): the message is dropped.
            AccountManager.refreshAccount(false, false, null).get();
            new GeTuiPushReceiver().onReceive(app, push("{\"msgtitle\":\"t\",\"msgtext\":\"x\",\"action\":\"openAppUrl\",\"link\":\"ybc://post/8\"}"));
            assertTrue(shown(app).isEmpty());

            session.signIn("13800000008");

            new GeTuiPushReceiver().onReceive(app, push("{\"msgtitle\":\"New look\",\"msgtext\":\"See it now\",\"action\":\"openAppUrl\",\"link\":\"ybc://post/7\"}"));

            List<Notification> shown = shown(app);
            // Exactly one, so the signed-out message left nothing behind.
            assertEquals(1, shown.size());
            // contentView is RemoteViews, and apply inflates it into a real view so its TextViews
            // can be read.
            View view = shown.get(0).contentView.apply(app, new FrameLayout(app));
            assertEquals("New look", ((TextView) view.findViewById(R.id.ycl_push_item_title)).getText().toString());
            assertEquals("See it now", ((TextView) view.findViewById(R.id.ycl_push_item_content)).getText().toString());

            shown.get(0).contentIntent.send();
            // Idling the main looper lets the fired intent's start reach the application's shadow
            // before it is read.
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = shadowOf(app).getNextStartedActivity();
            assertEquals(DeepLinkActivity.class.getName(), started.getComponent().getClassName());
            assertEquals("ybc://post/7", started.getStringExtra("DeepLink"));
        } finally {
            session.stop();
        }
    }
}
