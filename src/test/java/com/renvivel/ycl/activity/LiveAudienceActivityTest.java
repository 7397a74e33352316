package com.renvivel.ycl.activity;

import static com.renvivel.ycl.StandInSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renvivel.appnav.R;
import com.renvivel.ycl.StandInSession;
import com.renvivel.ycl.bc.controller.activity.DeepLinkActivity;
import com.renvivel.ycl.bc.model.UserInfo;
import com.renvivel.ycl.bc.model.network.NetworkUser;
import com.renvivel.ycl.bc.utility.AccountManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * A signed-in viewer opens, through its deep link, a live that another user created on the
 * stand-in, and chats, sends a heart and a gift, and follows the anchor from the user card.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveAudienceActivityTest {
    private StandInSession session;

    @After
    public void stop() {
        session.stop();
    }

    /** A POST to the stand-in as another client would send it; returns the reply's body. */
    private String post(String operation, String... params) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < params.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
        }
        return request(session.server.getBaseUrl() + "/service/V2/" + operation, body.toString());
    }

    private static String request(String url, String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        if (body != null) {
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        if (connection.getResponseCode() != 200) {
            return null;
        }
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            in.transferTo(bytes);
            return bytes.toString("UTF-8");
        }
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void watchChatHeartGiftAndFollow() throws Exception {
        session = new StandInSession().signIn("13800000081");
        String token = AccountManager.getAccountToken();
        UserInfo me = NetworkUser.updateUser(token, "Mia", null, 81L, null, null, null, null, null, null, null, null, null, null, null).get().userInfo;
        AccountManager.updateAccount(token, me, false).get();

        long anchor = session.server.users.createUser("phone", "13800000082");
        String anchorToken = session.server.users.issueToken(anchor);
        post("user/updateUser", "token", anchorToken, "displayName", "Ann", "gender", "Female");
        String live = post("live/createLive", "token", anchorToken, "title", "Lipstick night");
        long liveId = Long.parseLong(live.replaceAll("(?s).*\"liveId\":(\\d+).*", "$1"));

        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Robolectric.buildActivity(DeepLinkActivity.class, new Intent(app, DeepLinkActivity.class)
                .putExtra("DeepLink", "ybc://live/" + liveId).putExtra("jumpToMain", false)).create();
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(LiveAudienceActivity.class.getName(), started[0].getComponent().getClassName());
        LiveAudienceActivity activity = Robolectric.buildActivity(LiveAudienceActivity.class, started[0]).setup().get();
        View chat = activity.findViewById(R.id.chat_container);

        // the viewer's line goes out once the room is joined
        activity.findViewById(R.id.live_public_chat).performClick();
        ((TextView) activity.findViewById(R.id.message_edit_text)).setText("Hi Ann");
        activity.findViewById(R.id.send_message_btn).performClick();
        waitFor(() -> session.server.lives.logSize(liveId, "me") == 1);
        assertEquals(null, shadowOf(app).getNextStartedActivity());

        post("message/sendMsg", "token", anchorToken, "roomId", String.valueOf(liveId), "type", "message",
                "data", "{\"userId\":\"" + anchor + "\",\"name\":\"Ann\",\"avname\":\"\",\"text\":\"Welcome all\",\"saveTimestamp\":" + System.currentTimeMillis() + "}");
        waitFor(() -> shows(chat, "Ann: Welcome all"));
        assertTrue(shows(chat, "Mia: Hi Ann"));

        View hearts = activity.findViewById(R.id.unit_flying_heart);
        hearts.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        waitFor(() -> session.server.lives.logSize(liveId, "lo") == 1);

        activity.findViewById(R.id.live_gift).performClick();
        GridView grid = (GridView) activity.findViewById(R.id.gridView);
        waitFor(() -> grid != null && grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        activity.findViewById(R.id.send_btn).performClick();
        waitFor(() -> session.server.lives.gold(session.userId) == 98);
        String gift = request(session.server.getBaseUrl() + "/msg/" + liveId + "/hi/0", null);
        assertTrue(gift, gift.contains("\"giftId\":\"2\""));
        waitFor(() -> shows(activity.findViewById(R.id.paid_text_container), "Rose"));

        for (int i = 0; i < ((ViewGroup) chat).getChildCount(); i++) {
            if (shows(((ViewGroup) chat).getChildAt(i), "Ann: Welcome all")) {
                ((ViewGroup) chat).getChildAt(i).performClick();
            }
        }
        PopupWindow[] card = new PopupWindow[1];
        waitFor(() -> (card[0] = latestPopup()) != null && card[0].getContentView().findViewById(R.id.bottom_option_follow_text) != null);
        assertTrue(shows(card[0].getContentView(), "Ann"));
        card[0].getContentView().findViewById(R.id.bottom_option_follow_text).performClick();
        waitFor(() -> Boolean.TRUE.equals(session.server.users.userView(anchor, session.userId).get("isFollowed")));
    }
}
