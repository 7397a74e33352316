package com.renvivel.ycl.bc.controller.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.renvivel.appnav.ActivityLauncher2;
import com.renvivel.appnav.R;
import com.renvivel.ycl.StandInSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Another user's page: the block button asks in a message dialog, and its confirm button blocks
 * the user on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class UserActivityTest {
    @Test
    public void blockConfirmedInTheDialogBlocksOnTheServer() throws Exception {
        StandInSession session = new StandInSession().signIn("13800000005");
        try {
            long other = session.server.users.createUser("phone", "13800000006");
            Activity from = Robolectric.buildActivity(Activity.class).setup().get();
            ActivityLauncher2.openUser(from, other);
            Intent intent = shadowOf(from).getNextStartedActivity();
            UserActivity activity = Robolectric.buildActivity(UserActivity.class, intent).setup().get();
            StandInSession.waitFor(() -> activity.userInfo != null);

            activity.findViewById(R.id.user_block).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.MessageDialogButton2).performClick();

            StandInSession.waitFor(() -> Boolean.TRUE.equals(session.server.users.userView(other, session.userId).get("isBlocked")));
            assertTrue(activity.findViewById(R.id.user_block).isSelected());
            assertEquals(false, ShadowDialog.getLatestDialog().isShowing());
        } finally {
            session.stop();
        }
    }
}
