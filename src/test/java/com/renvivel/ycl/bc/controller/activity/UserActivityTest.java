package com.renvivel.ycl.bc.controller.activity;

import static com.renvivel.ycl.StandInSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.renvivel.appnav.ActivityLauncher2;
import com.renvivel.appnav.R;
import com.renvivel.ycl.StandInSession;
import com.renvivel.ycl.bc.model.UserInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * A signed-in user opens another user's page, follows them, blocks them (the block button's
 * message dialog confirms) and unblocks them, sees their lives and opens their followers.
 */
@RunWith(RobolectricTestRunner.class)
public class UserActivityTest {
    private StandInSession session;

    @After
    public void stop() {
        session.stop();
    }

    /** The other user goes live through the stand-in, as their own app would. */
    private void goLive(long userId, String title) throws Exception {
        String token = session.server.users.issueToken(userId);
        URL url = new URL(session.server.getBaseUrl() + "/service/V2/live/createLive?token=" + token + "&title=" + title);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        // Any status other than 200 fails the test here, before the page is opened.
        assertEquals(200, connection.getResponseCode());
        connection.disconnect();
    }

    private UserActivity openUser(Activity host, long userId) {
        // The launcher records the start on the host's shadow instead of running it, and the
        // recorded intent then builds and resumes the page.
        ActivityLauncher2.openUser(host, userId);
        Intent intent = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(UserActivity.class, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void confirmDialog() {
        // MessageDialogButton2 is the button this test uses to confirm the latest dialog's action.
        ShadowDialog.getLatestDialog().findViewById(R.id.MessageDialogButton2).performClick();
    }

    @Test
    public void followBlockLivesAndFollowers() throws Exception {
        session = new StandInSession().signIn("13800000061");
        long other = session.server.users.addUser(Map.of("displayName", "Lin", "userType", "Normal"));
        goLive(other, "Spring");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UserActivity page = openUser(host, other);
        waitFor(() -> "Lin".equals(text(page, R.id.display_name)));
        waitFor(() -> page.liveList.getAdapter() != null && page.liveList.getAdapter().getCount() == 1);

        page.findViewById(R.id.user_follow).performClick();
        // This is checked at once, without waiting, so the follower count changes on the page
        // before the server confirms the follow.
        assertTrue(text(page, R.id.user_follower_count).endsWith(" 1"));
        waitFor(() -> Boolean.TRUE.equals(session.server.users.userView(other, session.userId).get("isFollowed")));
        // The visitor's own page, built from the same host, shows the follow from the other side.
        UserActivity mine = openUser(host, session.userId);
        waitFor(() -> text(mine, R.id.user_following_count).endsWith(" 1"));

        page.findViewById(R.id.user_block).performClick();
        confirmDialog();
        waitFor(() -> Boolean.TRUE.equals(session.server.users.userView(other, session.userId).get("isBlocked")));
        assertTrue(page.findViewById(R.id.user_block).isSelected());
        // The confirmed dialog has closed once the block went through.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        waitFor(() -> page.getString(R.string.ycl_user_option_block_select).equals(text(page, R.id.user_block)));
        page.findViewById(R.id.user_block).performClick();
        confirmDialog();
        waitFor(() -> Boolean.FALSE.equals(session.server.users.userView(other, session.userId).get("isBlocked")));
        waitFor(() -> page.getString(R.string.ycl_user_option_block).equals(text(page, R.id.user_block)));

        // Tapping the follower count opens the other user's follower list, whose only entry must
        // be the visitor.
        page.findViewById(R.id.user_follower_layout).performClick();
        Intent listIntent = shadowOf(page).getNextStartedActivity();
        UserListActivity followers = Robolectric.buildActivity(UserListActivity.class, listIntent).setup().get();
        waitFor(() -> followers.adapter.getCount() == 1);
        assertEquals(session.userId, ((UserInfo) followers.adapter.getItem(0)).id);
    }
}
